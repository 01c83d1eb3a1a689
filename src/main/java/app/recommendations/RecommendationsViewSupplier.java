/*
 * Produces a value on demand from the stored recommendations view through one of three static
 * suppliers picked by the integer fixed at construction, calling the supplier afresh on each
 * invoke.
 */
package app.recommendations;

import ch.blick.news.seldato.ui.recommendations.RecommendationsView;

import kotlin.jvm.functions.Function0;

/**
 * Supplier whose kind selects which value of the recommendations view is produced.
 */
public final class RecommendationsViewSupplier implements Function0 {

    public final int kind;
    public final RecommendationsView view;

    public RecommendationsViewSupplier(RecommendationsView view, int kind) {

        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Kind 2 and any kind outside 0 and 1 reach the third supplier.
        switch (kind) {
            case 0:
                return RecommendationsView.supplyFirst(view);
            case 1:
                return RecommendationsView.supplySecond(view);
            default:
                return RecommendationsView.supplyThird(view);
        }
    }
}
