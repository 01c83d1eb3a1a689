/*
 * Routes one argument to one of nine RalraFenController static handlers, passing the captured
 * controller first; the kind set at construction fixes both the handler and the argument type it
 * casts to.
 */
package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.data.ralrafen.RalraFenPage;
import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel;
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreButtonClickEvent;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose behaviour is chosen by kind, so each callback into RalraFenController needs
 * no separate class. The argument type must match the kind or the cast throws ClassCastException.
 */
public final class RalraFenInvoker implements Function1 {
    /**
     * Values 0 to 7 have their own case; any other value takes the lifecycle fallback.
     */
    public final int kind;
    public final RalraFenController controller;

    /**
     * Neither argument is checked; a null controller is handed on to whichever handler runs.
     */
    public RalraFenInvoker(RalraFenController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 1 and 6 both take a String, 2 and 3 both take a RalraFenTopModel, and 0 and the
        // default both take a LifecycleEvent, so each pair accepts the same values but calls a
        // different handler.
        switch (this.kind) {
            case 0:
                return RalraFenController.onLifecycleEvent(this.controller, (LifecycleEvent) obj);
            case 1:
                return RalraFenController.onRalraFenIdChanged(this.controller, (String) obj);
            case 2:
                return RalraFenController.bindTopModel(this.controller, (RalraFenTopModel) obj);
            case 3:
                return RalraFenController.updateTopModel(this.controller, (RalraFenTopModel) obj);
            case 4:
                return RalraFenController.onPageLoaded(this.controller, (RalraFenPage) obj);
            case 5:
                return RalraFenController.onLoadMoreClicked(this.controller, (RalraFenLoadMoreButtonClickEvent) obj);
            case 6:
                return RalraFenController.handleRalraFenId(this.controller, (String) obj);
            case 7:
                return RalraFenController.bindLoadMoreModel(this.controller, (RalraFenLoadMoreModel) obj);
            // Reached by kind 8 and by any value outside 0 to 7; the argument must be a
            // LifecycleEvent.
            default:
                return RalraFenController.onLifecycleEventFallback(this.controller, (LifecycleEvent) obj);
        }
    }
}
