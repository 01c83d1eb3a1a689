/*
 * Kotlin Function0 that returns, on each invoke, the result of one of five static
 * CydeVoBiteViewModel methods, chosen by the code fixed at construction and called with the bound
 * view model. Nothing is cached, so every invoke calls the method again.
 */
package cydevo.handlers;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;

import kotlin.jvm.functions.Function0;

public final class BiteModelSupplier
implements Function0 {
    public final int bitefetch;
    public final CydeVoBiteViewModel viewModel;

    @Override
    public final Object invoke() {
        Object object;
        switch (this.bitefetch) {
            case 0: {
                object = CydeVoBiteViewModel.getCurrentPlayerState(this.viewModel);
                return object;
            }
            case 1: {
                object = CydeVoBiteViewModel.newPlayerStateSubject(this.viewModel);
                return object;
            }
            case 2: {
                object = CydeVoBiteViewModel.newErrorLayoutSubject(this.viewModel);
                return object;
            }
            case 3: {
                object = CydeVoBiteViewModel.createControlsViewModel(this.viewModel);
                return object;
            }
        }
        // Codes without a case, such as -1 or 4, fall through to resolveImage here.
        object = CydeVoBiteViewModel.resolveImage(this.viewModel);
        return object;
    }

    public BiteModelSupplier(CydeVoBiteViewModel cydeVoBiteViewModel, int type) {
        this.bitefetch = type;
        this.viewModel = cydeVoBiteViewModel;
    }
}
