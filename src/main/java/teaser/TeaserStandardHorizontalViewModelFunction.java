/*
 * Holds a TeaserStandardHorizontalViewModel and exposes it as a one-argument Kotlin function. With
 * caseId 0 the argument is treated as a Throwable and passed to
 * TeaserStandardHorizontalController.invokeNavigateToOffer. Any other caseId treats it as a
 * TeaserLabelView.Layout and calls TeaserStandardHorizontalViewModel.applyLabelLayout.
 * TeaserStandardHorizontalDispatcher.accept casts to this type in its default branch.
 */
package teaser;

import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import kotlin.jvm.functions.Function1;

public final class TeaserStandardHorizontalViewModelFunction implements Function1 {
    public final int caseId;
    public final TeaserStandardHorizontalViewModel model;

    public TeaserStandardHorizontalViewModelFunction(TeaserStandardHorizontalViewModel teaserStandardHorizontalViewModel, int caseId) {
        this.caseId = caseId;
        this.model = teaserStandardHorizontalViewModel;
    }

    // Dispatches to the lambda selected by caseId.
    @Override
    public final Object invoke(Object o) {
        int caseId = this.caseId;
        TeaserStandardHorizontalViewModel model = this.model;
        // Each branch casts separately, so the required argument type follows caseId; for example,
        // passing a Layout with caseId 0 throws ClassCastException.
        switch (caseId) {
            case 0:
                return TeaserStandardHorizontalController.invokeNavigateToOffer(model, (Throwable) o);
            default:
                return TeaserStandardHorizontalViewModel.applyLabelLayout(model, (TeaserLabelView.Layout) o);
        }
    }
}
