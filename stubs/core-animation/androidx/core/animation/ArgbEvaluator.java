// Stand-in for androidx.core:core-animation, which is not served: only what the app calls, built on android.animation.
package androidx.core.animation;

/** Interpolates between two ARGB colors, as android.animation.ArgbEvaluator does. */
public final class ArgbEvaluator implements TypeEvaluator<Integer> {
    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();
    private static final android.animation.ArgbEvaluator PLATFORM = new android.animation.ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (Integer) PLATFORM.evaluate(fraction, startValue, endValue);
    }
}
