/*
 * Zero-argument Kotlin function bound to one AiArticleSummaryViewModel that, on each invoke,
 * returns the result of a static view-model method chosen by id. Id 0 yields createItemLayouts, 1
 * getButtonLabelOf and 2 createShowMoreButtonSubject.
 */
package app.ai;

import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel;

import kotlin.jvm.functions.Function0;

public final class AiSummaryModelSupplier implements Function0 {

    public final int id;
    public final AiArticleSummaryViewModel model;

    public AiSummaryModelSupplier(AiArticleSummaryViewModel aiArticleSummaryViewModel, int i) {
        this.id = i;
        this.model = aiArticleSummaryViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        AiArticleSummaryViewModel aiArticleSummaryViewModel = this.model;
        switch (i) {
            case 0:
                return AiArticleSummaryViewModel.createItemLayouts(aiArticleSummaryViewModel);
            case 1:
                return AiArticleSummaryViewModel.getButtonLabelOf(aiArticleSummaryViewModel);
            case 2:
                return AiArticleSummaryViewModel.createShowMoreButtonSubject(aiArticleSummaryViewModel);
            // Any id other than 0, 1 or 2, negative ones included, lands here and yields
            // createVisibilitySubject.
            default:
                return AiArticleSummaryViewModel.createVisibilitySubject(aiArticleSummaryViewModel);
        }
    }
}
