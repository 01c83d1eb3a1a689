/*
 * Wraps a GalviLinViewModel as a Kotlin Function0 whose invoke() returns the result of one of two
 * static GalviLinViewModel accessors, picked by the selector fixed at construction.
 */
package app.galvilin;

import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinViewModel;

import kotlin.jvm.functions.Function0;

// Function0 que delega en un método de GalviLinViewModel según el selector
public final class GalviLinInvoker implements Function0 {
    public final int selector;
    public final GalviLinViewModel viewModel;

    public GalviLinInvoker(GalviLinViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GalviLinViewModel.adWidthOf(viewModel);
            // Any selector other than 0, negatives included, lands here, so only 0 reaches
            // adWidthOf.
            default:
                return GalviLinViewModel.layoutSubjectOf(viewModel);
        }
    }
}
