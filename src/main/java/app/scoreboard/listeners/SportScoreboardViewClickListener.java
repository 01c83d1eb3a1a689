/*
 * Click listener that passes the clicked View and the held SportScoreboardView to one of three
 * static dispatch methods, chosen by the id fixed at construction. Several instances with
 * different ids can share one scoreboard view, each routing clicks to its own action.
 */
package app.scoreboard.listeners;

import android.view.View;

import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;

public final class SportScoreboardViewClickListener implements View.OnClickListener {
    public final int id;
    public final SportScoreboardView scoreboardView;

    public SportScoreboardViewClickListener(SportScoreboardView sportScoreboardView, int id) {
        this.id = id;
        this.scoreboardView = sportScoreboardView;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        SportScoreboardView sportScoreboardView = this.scoreboardView;
        // The mapping is not in numeric order. Id 0 triggers the third action, id 1 the first
        // action, and id 2 or any other value, including negatives, the second action.
        switch (id) {
            case 0:
                SportScoreboardView.dispatchThirdAction(sportScoreboardView, view);
                return;
            case 1:
                SportScoreboardView.dispatchFirstAction(sportScoreboardView, view);
                return;
            default:
                SportScoreboardView.dispatchSecondAction(sportScoreboardView, view);
                return;
        }
    }
}
