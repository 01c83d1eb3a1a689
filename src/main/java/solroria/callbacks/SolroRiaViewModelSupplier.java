/*
 * Wraps a SolroRiaViewModel and an index as a Kotlin no-argument function. It calls one of seven
 * static SolroRiaViewModel methods with the stored model and returns the result.
 */
package solroria.callbacks;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;

import kotlin.jvm.functions.Function0;

public final class SolroRiaViewModelSupplier implements Function0 {
    public final SolroRiaViewModel model;
    public final int caseIndex;

    public SolroRiaViewModelSupplier(SolroRiaViewModel solroRiaViewModel, int i) {
        this.caseIndex = i;
        this.model = solroRiaViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 5 are explicit. Any other value, including negatives, runs
        // SolroRiaViewModel.i.
        switch (this.caseIndex) {
            case 0:
                // Nothing is cached: each invoke calls the chosen method again and returns that
                // call's result, keeping nothing from earlier calls.
                return SolroRiaViewModel.y(this.model);
            case 1:
                return SolroRiaViewModel.B(this.model);
            case 2:
                return SolroRiaViewModel.d(this.model);
            case 3:
                return SolroRiaViewModel.z(this.model);
            case 4:
                return SolroRiaViewModel.g(this.model);
            case 5:
                return SolroRiaViewModel.k(this.model);
            default:
                return SolroRiaViewModel.i(this.model);
        }
    }
}
