/*
 * Produces a value on demand from the stored recommendations view model through one of five static
 * suppliers picked by the integer fixed at construction. Nothing is cached, so each invoke calls
 * the supplier again.
 */
package app.recommendations;

import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Supplier whose kind selects which value of the recommendations view model is produced.
 */
public final class RecommendationsViewModelSupplier implements Function0 {

    public final int kind;
    public final RecommendationsViewModel model;

    public RecommendationsViewModelSupplier(RecommendationsViewModel model, int kind) {

        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each have their own supplier; kind 4 and any other value, negatives
        // included, reach the fifth.
        switch (kind) {
            case 0:
                return RecommendationsViewModel.supplyFirst(model);
            case 1:
                return RecommendationsViewModel.supplySecond(model);
            case 2:
                return RecommendationsViewModel.supplyThird(model);
            case 3:
                return RecommendationsViewModel.supplyFourth(model);
            default:
                return RecommendationsViewModel.supplyFifth(model);
        }
    }
}
