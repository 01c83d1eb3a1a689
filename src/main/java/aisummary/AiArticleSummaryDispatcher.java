/*
 * Routes one incoming value to one of five static bridge methods on AiArticleSummaryController,
 * passing along the controller captured at construction. The int fixed at construction decides the
 * route for every later call, so one class can serve as five different one-argument callbacks. The
 * incoming value is cast to the event or view model type that route expects, and the bridge's
 * return value is handed back unchanged.
 */
package aisummary;

import ch.blick.news.news.blu.controller.ai.article.summary.AiArticleSummaryController;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryCollapseEvent;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryExpandEvent;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryMoreInfoClickEvent;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel;

import kotlin.jvm.functions.Function1;

// Forwards the call to the controller handler selected by bindingId.
public final class AiArticleSummaryDispatcher implements Function1 {
    /**
     * Fixed per instance; 0 to 3 select a named case, and any other value selects the collapse
     * handler.
     */
    public final int bindingId;
    public final AiArticleSummaryController controller;

    public AiArticleSummaryDispatcher(AiArticleSummaryController summaryController, int id) {
        bindingId = id;
        controller = summaryController;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch (bindingId) {
            default: {
                // A value of the wrong type for the chosen route fails here with
                // ClassCastException.
                AiArticleSummaryCollapseEvent collapseEvent = (AiArticleSummaryCollapseEvent)value;
                result = AiArticleSummaryController.bridgeHandleCollapse(controller, collapseEvent);
                return result;
            }
            case 3: {
                AiArticleSummaryMoreInfoClickEvent moreInfoClickEvent = (AiArticleSummaryMoreInfoClickEvent)value;
                result = AiArticleSummaryController.bridgeGetMoreInfoLink(controller, moreInfoClickEvent);
                return result;
            }
            case 2: {
                AiArticleSummaryMoreInfoClickEvent moreInfoClickEvent = (AiArticleSummaryMoreInfoClickEvent)value;
                result = AiArticleSummaryController.bridgeHandleMoreInfo(controller, moreInfoClickEvent);
                return result;
            }
            case 1: {
                AiArticleSummaryViewModel viewModel = (AiArticleSummaryViewModel)value;
                result = AiArticleSummaryController.onViewModelAttached(controller, viewModel);
                return result;
            }
            case 0: {
                AiArticleSummaryExpandEvent expandEvent = (AiArticleSummaryExpandEvent)value;
                // Case 0 has no return of its own, so control leaves the switch and the final
                // return hands back this result.
                result = AiArticleSummaryController.bridgeHandleExpand(controller, expandEvent);
            }
        }
        return result;
    }
}
