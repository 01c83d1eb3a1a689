/*
 * Wraps a SolroRiaViewModel and an index as a Kotlin one-argument function that forwards to a
 * static SolroRiaViewModel method. SectionCallbackRouter casts its target to this type for its
 * Function cases 7 and 9.
 */
package solroria.callbacks;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel;

import kotlin.jvm.functions.Function1;

public final class SolroRiaViewModelFunction implements Function1 {
    public final SolroRiaViewModel model;
    public final int caseIndex;

    public SolroRiaViewModelFunction(SolroRiaViewModel solroRiaViewModel, int i) {
        this.caseIndex = i;
        this.model = solroRiaViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only index 0 expects CompletelyVisibleItemIndexes. Every other index expects a
        // SolroRiaBiteViewModel, and passing the other type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                // Both branches return the static method's result unchanged, with no boxing or
                // conversion.
                return SolroRiaViewModel.o(this.model, (SolroRiaViewModel.CompletelyVisibleItemIndexes) obj);
            default:
                return SolroRiaViewModel.e(this.model, (SolroRiaBiteViewModel) obj);
        }
    }
}
