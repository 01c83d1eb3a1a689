/*
 * Zero-argument Kotlin function bound to one AiArticleSummaryView that returns a boxed Integer
 * from a static view method chosen by id. Id 0 calls getCollapsedHeightForView, 1
 * getBulletColorForView and 2 getBulletGapWidthForView.
 */
package app.ai;

import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView;

import kotlin.jvm.functions.Function0;

public final class AiSummaryViewSupplier implements Function0 {

    public final int id;
    public final AiArticleSummaryView view;

    public AiSummaryViewSupplier(AiArticleSummaryView aiArticleSummaryView, int i) {
        this.id = i;
        this.view = aiArticleSummaryView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        AiArticleSummaryView aiArticleSummaryView = this.view;
        switch (i) {
            case 0:
                // Integer.valueOf boxes the int because invoke must return an Object.
                return Integer.valueOf(AiArticleSummaryView.getCollapsedHeightForView(aiArticleSummaryView));
            case 1:
                return Integer.valueOf(AiArticleSummaryView.getBulletColorForView(aiArticleSummaryView));
            case 2:
                return Integer.valueOf(AiArticleSummaryView.getBulletGapWidthForView(aiArticleSummaryView));
            // Every other id, including 3 and any negative value, returns getBulletRadiusForView's
            // value.
            default:
                return Integer.valueOf(AiArticleSummaryView.getBulletRadiusForView(aiArticleSummaryView));
        }
    }
}
