/*
 * Forwards each frame update of a ValueAnimator to a VideoCtaButton's expand or collapse update
 * handler, chosen once by the selector.
 */
package seldato.cta;

import android.animation.ValueAnimator;

import ch.blick.news.seldato.ui.customview.VideoCtaButton;

public final class CtaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final VideoCtaButton target;

    public CtaAnimationListener(VideoCtaButton videoCtaButton, int n) {
        this.selector = n;
        this.target = videoCtaButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Selector 0 falls through to onExpandAnimationUpdate and any other value takes the
        // collapse branch. The animator itself is passed on, so the handler can read its current
        // value.
        switch (this.selector) {
            default: {
                VideoCtaButton.onCollapseAnimationUpdate(this.target, valueAnimator);
                return;
            }
            case 0: 
        }
        VideoCtaButton.onExpandAnimationUpdate(this.target, valueAnimator);
    }
}
