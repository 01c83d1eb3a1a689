/*
 * Binds an ElreVanViewModel and a kind into a Kotlin Function0. Each invoke calls one of four
 * static methods on the view model and returns its result, with kinds 0, 1 and 2 mapped to k, l
 * and h.
 */
package app.widgets;

import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel;

import kotlin.jvm.functions.Function0;

public final class ElreVanViewModelAction implements Function0 {
    public final int kind;
    public final ElreVanViewModel viewModel;

    public ElreVanViewModelAction(ElreVanViewModel elreVanViewModel, int i) {
        this.kind = i;
        this.viewModel = elreVanViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ElreVanViewModel elreVanViewModel = this.viewModel;
        switch (i) {
            case 0:
                return ElreVanViewModel.k(elreVanViewModel);
            case 1:
                return ElreVanViewModel.l(elreVanViewModel);
            case 2:
                return ElreVanViewModel.h(elreVanViewModel);
            // Every kind other than 0, 1 or 2, negatives included, falls through to g.
            default:
                return ElreVanViewModel.g(elreVanViewModel);
        }
    }
}
