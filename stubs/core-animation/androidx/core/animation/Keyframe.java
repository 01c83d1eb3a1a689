// Stand-in for androidx.core:core-animation, which is not served: only what the app calls, built on android.animation.
package androidx.core.animation;

/** A value at a fraction of an animation's time. */
public abstract class Keyframe<T> implements Cloneable {
    float fraction;
    boolean hasValue;
    T value;

    public static Keyframe<Float> ofFloat(float fraction, float value) {
        return new ValueKeyframe<>(fraction, value);
    }

    public static Keyframe<Integer> ofInt(float fraction, int value) {
        return new ValueKeyframe<>(fraction, value);
    }

    public static <T> Keyframe<T> ofObject(float fraction, T value) {
        return new ValueKeyframe<>(fraction, value);
    }

    public boolean hasValue() {
        return hasValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        hasValue = value != null;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public abstract Keyframe<T> clone();

    private static final class ValueKeyframe<T> extends Keyframe<T> {
        ValueKeyframe(float fraction, T value) {
            this.fraction = fraction;
            setValue(value);
        }

        @Override
        public ValueKeyframe<T> clone() {
            return new ValueKeyframe<>(fraction, value);
        }
    }
}
