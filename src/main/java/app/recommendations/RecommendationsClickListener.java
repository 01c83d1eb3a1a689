/*
 * Forwards a click, with the clicked view, to one of two static handlers on the recommendations
 * view, passing the stored view model; the integer fixed at construction picks the handler.
 */
package app.recommendations;

import android.view.View;

import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel;

/**
 * Click listener whose kind selects which handler of the recommendations view is called.
 */
public final class RecommendationsClickListener implements View.OnClickListener {

    public final int kind;
    public final RecommendationsViewModel model;

    public RecommendationsClickListener(RecommendationsViewModel model, int kind) {

        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls the first handler; any other value calls the second.
        switch (kind) {
            case 0:
                RecommendationsView.onFirstClick(model, view);
                break;
            default:
                RecommendationsView.onSecondClick(model, view);
                break;
        }
    }
}
