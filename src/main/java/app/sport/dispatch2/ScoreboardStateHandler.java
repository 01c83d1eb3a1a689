/*
 * Pairs a SportScoreboardController with the SportScoreboardViewModel it works on and exposes one
 * of four controller handlers as a Kotlin one-argument function; DelegatingRxFunction casts to
 * this class in its Consumer branches.
 */
package app.sport.dispatch2;

import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Merged controller callback bound to a view model; {@code kind} selects the target method. */
public final class ScoreboardStateHandler implements Function1 {
    public final int kind;
    public final SportScoreboardController controller;
    public final SportScoreboardViewModel viewModel;

    public ScoreboardStateHandler(SportScoreboardController sportScoreboardController, SportScoreboardViewModel sportScoreboardViewModel, int i) {
        this.kind = i;
        this.controller = sportScoreboardController;
        this.viewModel = sportScoreboardViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch passes controller and viewModel first, then the cast argument: a Throwable
        // for kind 0, an event-with-state object for kinds 1 and 2, and a Pair for 3 or any other
        // value.
        switch (this.kind) {
            case 0:
                return SportScoreboardController.handleLoadError(this.controller, this.viewModel, (Throwable) obj);
            case 1:
                return SportScoreboardController.bindLiveActivityState(this.controller, this.viewModel, (SportScoreboardController.SportEventWithLiveActivityState) obj);
            case 2:
                return SportScoreboardController.updateLiveActivityState(this.controller, this.viewModel, (SportScoreboardController.SportEventWithLiveActivityState) obj);
            default:
                return SportScoreboardController.bindEventPair(this.controller, this.viewModel, (Pair) obj);
        }
    }
}
