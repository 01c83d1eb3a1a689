/*
 * Routes one Kotlin Function1 to one of three SportEntityRelatedMatchesController handlers for a
 * held view model, chosen by the kind fixed at construction. The argument is the Disposable from
 * subscribing, a Throwable on failure, or the loaded List.
 */
package app.sport.dispatch;

import ch.blick.news.news.blu.controller.sport.entityRelatedMatches.SportEntityRelatedMatchesController;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SportMatchesDispatcher implements Function1 {
    public final int kind;
    public final SportEntityRelatedMatchesViewModel viewModel;

    public SportMatchesDispatcher(SportEntityRelatedMatchesViewModel sportEntityRelatedMatchesViewModel, int i) {
        this.kind = i;
        this.viewModel = sportEntityRelatedMatchesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SportEntityRelatedMatchesController.onMatchesSubscribed(this.viewModel, (Disposable) obj);
            case 1:
                return SportEntityRelatedMatchesController.onMatchesError(this.viewModel, (Throwable) obj);
            // Kind 2 and any other value outside 0 and 1 reach onMatchesLoaded, so the argument
            // must then be a List.
            default:
                return SportEntityRelatedMatchesController.onMatchesLoaded(this.viewModel, (List) obj);
        }
    }
}
