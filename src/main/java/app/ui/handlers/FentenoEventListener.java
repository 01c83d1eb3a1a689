/*
 * Adapts a Kotlin one-argument function to the container controller's event handlers. The kind
 * decides which event type the argument is cast to and which static handler receives it, together
 * with the controller, whose result is then returned.
 */
package app.ui.handlers;

import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent;

import kotlin.jvm.functions.Function1;

public final class FentenoEventListener implements Function1 {

    /**
     * 0 is a login click, 1 no subscription to restore and 2 already purchased; any other value
     * treats the argument as an invalid store version.
     */
    public final int kind;
    public final FentenoContainerController controller;

    public FentenoEventListener(FentenoContainerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return FentenoContainerController.onLoginButtonClick(controller, (FentenoEvent.LoginButtonClick) p1);
            case 1:
                return FentenoContainerController.onNoSubscriptionToRestore(controller, (FentenoEvent.NoSubscriptionToRestore) p1);
            case 2:
                return FentenoContainerController.onSubscriptionAlreadyPurchased(controller, (FentenoEvent.SubscriptionAlreadyPurchased) p1);
            default:
                return FentenoContainerController.onInvalidStoreVersion(controller, (FentenoEvent.InvalidStoreVersion) p1);
        }
    }
}
