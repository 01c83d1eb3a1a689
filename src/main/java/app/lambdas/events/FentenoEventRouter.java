/*
 * Binds a FentenoController to a selector as a Kotlin Function1; invoke casts the incoming event
 * to the FentenoEvent subtype the chosen controller helper takes and returns that helper's result.
 */
package app.lambdas.events;

import ch.blick.news.news.blu.controller.fenteno.FentenoController;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent;

import kotlin.jvm.functions.Function1;

public final class FentenoEventRouter implements Function1 {
    public final FentenoController controller;
    public final int selector;

    public FentenoEventRouter(FentenoController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object input) {
        int sel = this.selector;
        FentenoController c = this.controller;
        switch (sel) {
            // A wrong event type for the selector throws ClassCastException at the cast, before
            // the controller is called.
            case 0: return FentenoController.applyInvalidStoreVersion(c, (FentenoEvent.InvalidStoreVersion) input);
            case 1: return FentenoController.applyNoSubscriptionToRestore(c, (FentenoEvent.NoSubscriptionToRestore) input);
            case 2: return FentenoController.applySubscriptionAlreadyPurchased(c, (FentenoEvent.SubscriptionAlreadyPurchased) input);
            case 3: return FentenoController.applyCloseButtonClick(c, (FentenoEvent.CloseButtonClick) input);
            case 4: return FentenoController.applyLoginButtonClick(c, (FentenoEvent.LoginButtonClick) input);
            case 5: return FentenoController.applyOpenNavigateLink(c, (FentenoEvent.NavigateClick) input);
            // Selector 5 and every selector from 6 up, or below 0, all take a NavigateClick but go
            // to different helpers.
            default: return FentenoController.applySubscriptionsNavigate(c, (FentenoEvent.NavigateClick) input);
        }
    }
}
