/*
 * The two range variants build on lerp: they return an endpoint outside [startFraction,
 * endFraction] and otherwise rescale the fraction into that window. getScreenRect and
 * findAncestorWithoutId read geometry and the parent chain. tempRect is one static RectF shared by
 * all callers.
 */
package app.transition;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import app.support.AppHelpers;
import app.common.SubjectFactory;

/**
 * Interpolation and view-geometry helpers for the shared-element transitions.
 */
public abstract class TransitionUtils {
    public static final RectF tempRect = new RectF();

    public static float lerp(float startValue, float endValue, float fraction) {
        return AppHelpers.scaleAndOffset(endValue, startValue, fraction, startValue);
    }

    /**
     * The two fractions sit between startValue and endValue in the parameter list. With a window
     * of 0.2 to 0.6, currentFraction 0.1 returns startValue, 0.7 returns endValue, and 0.4 gives
     * rangeFraction 0.5. The int cast truncates toward zero.
     */
    public static int lerpIntInRange(int startValue, float startFraction, float endFraction, int endValue, float currentFraction) {
        if (currentFraction < startFraction) {
            return startValue;
        }
        if (currentFraction > endFraction) {
            return endValue;
        }
        float rangeFraction = (currentFraction - startFraction) / (endFraction - startFraction);
        return (int) lerp(startValue, endValue, rangeFraction);
    }

    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float currentFraction, boolean inRangeOnly) {
        // Fractions outside [0, 1] are interpolated directly, without clamping.
        if (inRangeOnly && (currentFraction < 0.0F || currentFraction > 1.0F)) {
            return lerp(startValue, endValue, currentFraction);
        }
        // Clamping to the window applies when inRangeOnly is false or the fraction lies in [0, 1].
        // So with inRangeOnly true, a fraction of 1.2 bypasses even a window that ends at 0.8.
        if (currentFraction < startFraction) {
            return startValue;
        }
        if (currentFraction > endFraction) {
            return endValue;
        }
        float rangeFraction = (currentFraction - startFraction) / (endFraction - startFraction);
        return lerp(startValue, endValue, rangeFraction);
    }

    /**
     * Builds a new RectF on each call from the on-screen position plus the view's size: a 100x50
     * view at (10, 20) gives (10, 20, 110, 70).
     */
    public static RectF getScreenRect(View view) {
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        int x = coords[0];
        int y = coords[1];
        int right = x + view.getWidth();
        int bottom = y + view.getHeight();
        return new RectF(x, y, right, bottom);
    }

    /**
     * Checks startView itself first, then each parent, and returns the first whose id is 0. A null
     * start, or a parent that is not a View, as at the top of the hierarchy, ends in
     * IllegalArgumentException.
     */
    public static View findAncestorWithoutId(View startView) {
        String resourceName = "0";
        View view = startView;
        while (true) {
            if (view == null) {
                throw new IllegalArgumentException(SubjectFactory.concat(resourceName, " is not a valid ancestor"));
            }
            if (view.getId() == 0) {
                return view;
            }
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                throw new IllegalArgumentException(SubjectFactory.concat(resourceName, " is not a valid ancestor"));
            }
            view = (View) parent;
        }
    }
}
