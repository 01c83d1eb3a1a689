/*
 * Runs either the expand or the collapse action of one VideoCtaButton, chosen by a selector fixed
 * at construction.
 */
package seldato.cta;

import ch.blick.news.seldato.ui.customview.VideoCtaButton;

public final class CtaRunnable implements Runnable {
    public final int selector;
    public final VideoCtaButton target;

    public CtaRunnable(VideoCtaButton videoCtaButton, int n) {
        this.selector = n;
        this.target = videoCtaButton;
    }

    @Override
    public final void run() {
        // Selector 0 leaves the switch and runs runExpandAction; all other values run
        // runCollapseAction.
        switch (this.selector) {
            default: {
                VideoCtaButton.runCollapseAction(this.target);
                return;
            }
            case 0: 
        }
        VideoCtaButton.runExpandAction(this.target);
    }
}
