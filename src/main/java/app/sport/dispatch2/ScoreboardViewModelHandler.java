/*
 * Wraps a SportScoreboardViewModel as a Kotlin one-argument function that calls isAttachedTo,
 * onError or onLiveActivityEnabled with it, chosen by kind.
 */
package app.sport.dispatch2;

import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import kotlin.jvm.functions.Function1;

/** Merged view model callback; {@code kind} selects the target method. */
public final class ScoreboardViewModelHandler implements Function1 {
    public final int kind;
    public final SportScoreboardViewModel viewModel;

    public ScoreboardViewModelHandler(SportScoreboardViewModel sportScoreboardViewModel, int i) {
        this.kind = i;
        this.viewModel = sportScoreboardViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs an AttachStateChangedEvent, 1 a Throwable, and 2 or any other value a
        // Boolean; DelegatingRxFunction kind 8 passes an instance of this class from its test
        // method.
        switch (this.kind) {
            case 0:
                return SportScoreboardController.isAttachedTo(this.viewModel, (AttachStateChangedEvent) obj);
            case 1:
                return SportScoreboardViewModel.onError(this.viewModel, (Throwable) obj);
            default:
                return SportScoreboardViewModel.onLiveActivityEnabled(this.viewModel, (Boolean) obj);
        }
    }
}
