/*
 * Binds a TeaserStandardHorizontalController to a one-argument Kotlin function over
 * TeaserStandardHorizontalModel. caseId 0 calls invokePlaylistTrackingBridge and any other value
 * calls invokeModelUpdateBridge, each with the stored controller and the model.
 * TeaserStandardHorizontalDispatcher.accept casts its function to this type for caseIds 7 and 25.
 */
package teaser;

import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel;

import kotlin.jvm.functions.Function1;

public final class TeaserStandardHorizontalModelFunction implements Function1 {
    public final int caseId;
    public final TeaserStandardHorizontalController controller;

    public TeaserStandardHorizontalModelFunction(TeaserStandardHorizontalController teaserStandardHorizontalController, int caseId) {
        this.caseId = caseId;
        this.controller = teaserStandardHorizontalController;
    }

    // Dispatches to the controller lambda selected by caseId.
    @Override
    public final Object invoke(Object o) {
        int caseId = this.caseId;
        TeaserStandardHorizontalController controller = this.controller;
        // The cast happens before the switch, so every caseId needs a
        // TeaserStandardHorizontalModel or null as its argument.
        TeaserStandardHorizontalModel model = (TeaserStandardHorizontalModel) o;
        switch (caseId) {
            case 0:
                return TeaserStandardHorizontalController.invokePlaylistTrackingBridge(controller, model);
            default:
                return TeaserStandardHorizontalController.invokeModelUpdateBridge(controller, model);
        }
    }
}
