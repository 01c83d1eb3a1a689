/*
 * Implements RxJava Function, Predicate and Consumer around one Function1 and picks a static
 * handler by the caseId fixed at construction. Each interface method switches over its own set of
 * caseIds. Before a handler runs, the stored function is downcast to the concrete type that
 * handler takes: TrackingRouteFunction, ControllerFunction, PageFlowableInvoker,
 * TeaserStandardHorizontalModelFunction or TeaserStandardHorizontalViewModelFunction. The
 * constructor accepts any Function1, so the pairing of caseId and function type is checked only by
 * those casts at call time.
 */
package teaser;

import app.ralrafen.dispatch.PageFlowableInvoker;
import app.tracking.adapters.TrackingRouteFunction;
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class TeaserStandardHorizontalDispatcher implements Function, Predicate, Consumer {
    /**
     * Decides both the handler and the cast applied to function; read on every call.
     */
    public final int caseId;
    /**
     * Declared as a plain Function1 but always downcast before use; the target type depends on
     * caseId and on which interface method is called.
     */
    public final Function1 function;

    public TeaserStandardHorizontalDispatcher(Function1 function1, int caseId) {
        this.caseId = caseId;
        this.function = function1;
    }

    // Dispatches to the consumer lambda selected by caseId.
    @Override
    public void accept(Object o) {
        int caseId = this.caseId;
        Function1 function = this.function;
        // Only 7 and 25 have named branches. Every other caseId, for example 0 or 26, takes the
        // default, which needs the function to be a TeaserStandardHorizontalViewModelFunction.
        switch (caseId) {
            case 7:
                // Cases 7 and 25 both need a TeaserStandardHorizontalModelFunction; any other
                // function type throws ClassCastException before the controller runs.
                TeaserStandardHorizontalController.handleModelEmission((TeaserStandardHorizontalModelFunction) function, o);
                return;
            case 25:
                TeaserStandardHorizontalController.handleModelListEmission((TeaserStandardHorizontalModelFunction) function, o);
                return;
            default:
                TeaserStandardHorizontalController.handleViewModelError((TeaserStandardHorizontalViewModelFunction) function, o);
                return;
        }
    }

    // Dispatches to the mapping lambda selected by caseId.
    @Override
    public Object apply(Object o) {
        int caseId = this.caseId;
        Function1 function = this.function;
        // The tracking route cases (0, 1, 4, 6, 8, 11, 12 and 14) need a TrackingRouteFunction.
        // Cases 15, 17, 19, 21 and 22 need a ControllerFunction. Cases 27, 28 and the default need
        // a PageFlowableInvoker.
        switch (caseId) {
            case 0:
                return TeaserStandardHorizontalController.mapTrackingRoute((TrackingRouteFunction) function, o);
            case 1:
                return TeaserStandardHorizontalController.mapImpressionRoute((TrackingRouteFunction) function, o);
            case 4:
                return TeaserStandardHorizontalController.mapClickRoute((TrackingRouteFunction) function, o);
            case 6:
                return TeaserStandardHorizontalController.mapLabelRoute((TrackingRouteFunction) function, o);
            case 8:
                return TeaserStandardHorizontalController.mapImageRoute((TrackingRouteFunction) function, o);
            case 11:
                return TeaserStandardHorizontalController.mapTitleRoute((TrackingRouteFunction) function, o);
            case 12:
                return TeaserStandardHorizontalController.mapLayoutRoute((TrackingRouteFunction) function, o);
            case 14:
                return TeaserStandardHorizontalController.mapReadStateRoute((TrackingRouteFunction) function, o);
            case 15:
                return TeaserStandardHorizontalController.mapAttachedItem((ControllerFunction) function, o);
            case 17:
                return TeaserStandardHorizontalController.mapInsertedWidgets((ControllerFunction) function, o);
            case 19:
                return TeaserStandardHorizontalController.mapViewModel((ControllerFunction) function, o);
            case 21:
                return TeaserStandardHorizontalController.mapClickEvent((ControllerFunction) function, o);
            case 22:
                return TeaserStandardHorizontalController.mapModel((ControllerFunction) function, o);
            case 27:
                return RalraFenPageRemoteDataSource.mapPageResponse((PageFlowableInvoker) function, o);
            case 28:
                return RalraFenPageRemoteDataSource.mapPageItems((PageFlowableInvoker) function, o);
            // Any unlisted value, such as 2 or 29, ends here and requires a PageFlowableInvoker.
            default:
                return RalraFenPageRemoteDataSource.mapPageError((PageFlowableInvoker) function, o);
        }
    }

    // Dispatches to the filter lambda selected by caseId.
    @Override
    public boolean test(Object o) {
        int caseId = this.caseId;
        Function1 function = this.function;
        // The named test cases (2, 3, 5, 9, 10, 13 and 18 with a TrackingRouteFunction; 16, 20 and
        // 23 with a ControllerFunction) do not overlap the caseIds named in apply or accept. For
        // example, 0 selects mapTrackingRoute while 2 selects isTrackingRouteValid.
        switch (caseId) {
            case 2:
                return TeaserStandardHorizontalController.isTrackingRouteValid((TrackingRouteFunction) function, o);
            case 3:
                return TeaserStandardHorizontalController.isImpressionRouteValid((TrackingRouteFunction) function, o);
            case 5:
                return TeaserStandardHorizontalController.isClickRouteValid((TrackingRouteFunction) function, o);
            case 9:
                return TeaserStandardHorizontalController.isLabelRouteValid((TrackingRouteFunction) function, o);
            case 10:
                return TeaserStandardHorizontalController.isLayoutRouteValid((TrackingRouteFunction) function, o);
            case 13:
                return TeaserStandardHorizontalController.isTitleRouteValid((TrackingRouteFunction) function, o);
            case 16:
                return TeaserStandardHorizontalController.isAttachedItem((ControllerFunction) function, o);
            case 18:
                return TeaserStandardHorizontalController.isImageRouteValid((TrackingRouteFunction) function, o);
            case 20:
                return TeaserStandardHorizontalController.isInsertedWidget((ControllerFunction) function, o);
            case 23:
                return TeaserStandardHorizontalController.isMatchingViewModel((ControllerFunction) function, o);
            // The default requires a ControllerFunction; caseId 24 and every unlisted value run
            // isMatchingModel.
            default:
                return TeaserStandardHorizontalController.isMatchingModel((ControllerFunction) function, o);
        }
    }
}
