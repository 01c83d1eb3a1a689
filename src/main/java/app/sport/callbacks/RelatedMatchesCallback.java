/*
 * Adapts a SportRelatedMatchesViewModel into a Kotlin Function1 whose invoke forwards to one of
 * three SportRelatedMatchesController static methods, chosen by $callbackId.
 */
package app.sport.callbacks;

import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RelatedMatchesCallback implements Function1 {
    public final int $callbackId;
    public final SportRelatedMatchesViewModel viewModel;

    public RelatedMatchesCallback(SportRelatedMatchesViewModel sportRelatedMatchesViewModel, int i) {
        this.$callbackId = i;
        this.viewModel = sportRelatedMatchesViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The id also fixes the expected argument type: id 0 needs a Disposable, id 1 a Throwable,
        // and any other id a List. An argument of another type throws ClassCastException.
        switch (this.$callbackId) {
            case 0:
                return SportRelatedMatchesController.e(this.viewModel, (Disposable) obj);
            case 1:
                return SportRelatedMatchesController.m(this.viewModel, (Throwable) obj);
            default:
                return SportRelatedMatchesController.j(this.viewModel, (List) obj);
        }
    }
}
