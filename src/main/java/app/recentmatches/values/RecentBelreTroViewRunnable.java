/*
 * Wraps a RecentBelreTroView as a Runnable that calls one of two static update methods on that
 * view, chosen by the stored id. This lets either update be passed wherever a Runnable is
 * accepted.
 */
package app.recentmatches.values;

import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;

public final class RecentBelreTroViewRunnable implements Runnable {
    public final int id;
    public final RecentBelreTroView view;

    public RecentBelreTroViewRunnable(RecentBelreTroView recentBelreTroView, int id) {
        this.id = id;
        this.view = recentBelreTroView;
    }

    @Override
    public final void run() {
        // Id 0 calls updateContentAfterLayout, and every other id, including negatives, calls
        // updateContentPosted.
        switch (this.id) {
            case 0:
                RecentBelreTroView.updateContentAfterLayout(this.view);
                return;
            default:
                RecentBelreTroView.updateContentPosted(this.view);
                return;
        }
    }
}
