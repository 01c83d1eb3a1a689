/*
 * Forwards each animation frame to the indicator strip, passing the two tab views fixed at
 * construction and the animator's current fraction so the strip can place the indicator between
 * them.
 */
package app.tabs.indicator;

import android.animation.ValueAnimator;
import android.view.View;

public final class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View from;
    public final View to;
    public final TabIndicatorStrip indicator;

    public IndicatorAnimatorListener(TabIndicatorStrip tabIndicatorStrip, View view, View view2) {
        this.indicator = tabIndicatorStrip;
        this.from = view;
        this.to = view2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction already has the animator's interpolator applied, so any easing set on the
        // animator shapes how the indicator moves.
        this.indicator.interpolateIndicator(this.from, this.to, valueAnimator.getAnimatedFraction());
    }
}
