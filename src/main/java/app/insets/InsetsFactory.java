/*
 * Static helpers that build WindowInsetsAnimation objects and set insets on a WindowInsets.Builder
 * by calling the platform constructors and setter directly.
 */
package app.insets;

public abstract class InsetsFactory {
    public static android.view.WindowInsetsAnimation.Bounds newBounds(final android.graphics.Insets lower, final android.graphics.Insets upper) {
        return new android.view.WindowInsetsAnimation.Bounds(lower, upper);
    }

    /**
     * durationMillis is passed through unchanged as the animation's duration.
     */
    public static android.view.WindowInsetsAnimation newAnimation(final int type, final android.view.animation.Interpolator interpolator, final long durationMillis) {
        return new android.view.WindowInsetsAnimation(type, interpolator, durationMillis);
    }

    public static void setInsets(final android.view.WindowInsets.Builder builder, final int typeMask, final android.graphics.Insets insets) {
        // typeMask is a WindowInsets.Type bitmask; the builder is changed in place and nothing is
        // returned.
        builder.setInsets(typeMask, insets);
    }

    public static void noop() {
    }
}
