/*
 * Splits [0, 1] into equal segments, one fewer than the supplied values, and finds the segment
 * holding the time. It then passes that segment's end values and the local fraction to
 * AppHelpers.scaleAndOffset. Times at or beyond either end return 0 or 1 directly, without reading
 * the array.
 */
package interpolation;

import app.support.AppHelpers;

import android.view.animation.Interpolator;

/**
 * An [Interpolator] which has multiple linear pieces.
 */
public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] mValues;
    public final float mStep;

    public PiecewiseInterpolator(final float[] values) {
        mValues = values;
        // Needs at least two values so that there is at least one segment; for example, 5 values
        // give a step of 0.25.
        mStep = 1.0f / (mValues.length - 1);
    }

    @Override
    public final float getInterpolation(final float time) {
        if (time >= 1) {
            return 1;
        }
        if (time <= 0) {
            return 0;
        }
        // With 5 values and time 0.6, segment is (int)(4 * 0.6) = 2 and segmentTime is (0.6 - 0.5)
        // / 0.25 = 0.4.
        int segment = (int) ((mValues.length - 1) * time);
        // Keeps segment + 1 a valid index if float rounding pushes the product to the last index.
        segment = Math.min(segment, mValues.length - 2);
        float segmentTime = (time - (segment * mStep)) / mStep;
        return AppHelpers.scaleAndOffset(
                mValues[segment + 1], mValues[segment], segmentTime, mValues[segment]);
    }
}
