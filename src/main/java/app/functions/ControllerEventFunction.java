package app.functions;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteControlsEvent;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoErrorEvent;
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndBackClickEvent;
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndCloseClickEvent;

import kotlin.jvm.functions.Function1;

/**
 * Binds one CydeVoController to one of five event handlers chosen by $r8$classId. The
 * argument is cast to that handler's event type, so an event of another type throws
 * ClassCastException.
 */
public final /* synthetic */ class ControllerEventFunction implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CydeVoController f$0;

    public /* synthetic */ ControllerEventFunction(CydeVoController cydeVoController, int i) {
        this.$r8$classId = i;
        this.f$0 = cydeVoController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only ids 0 to 3 are listed; every other id, not just 4, reaches handleControlsClose.
        switch (this.$r8$classId) {
            case 0:
                return CydeVoController.handleVideoError(this.f$0, (CydeVoBiteVideoErrorEvent) obj);
            case 1:
                return CydeVoController.handleEndBack(this.f$0, (CydeVoEndBackClickEvent) obj);
            case 2:
                return CydeVoController.handleEndClose(this.f$0, (CydeVoEndCloseClickEvent) obj);
            case 3:
                return CydeVoController.handleAdClose(this.f$0, (CydeVoAdEvent.CloseButtonClick) obj);
            default:
                return CydeVoController.handleControlsClose(this.f$0, (CydeVoBiteControlsEvent) obj);
        }
    }
}
