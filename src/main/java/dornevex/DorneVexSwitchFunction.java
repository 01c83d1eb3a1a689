/*
 * Wraps a DorneVexController as a Kotlin one-argument function. The id fixed at construction picks
 * one of three static controller methods, which gets the stored controller and the cast argument,
 * and its result is returned unchanged.
 */
package dornevex;

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexController;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import kotlin.jvm.functions.Function1;

public final class DorneVexSwitchFunction implements Function1 {
    // Selects which controller callback this instance forwards to.
    public final int lambdaId;
    public final DorneVexController controller;

    public DorneVexSwitchFunction(DorneVexController controller, int i) {
        this.lambdaId = i;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return DorneVexController.e(this.controller, (AttachStateChangedEvent) obj);
            case 1:
                return DorneVexController.b(this.controller, (WidgetRecyclerView.WidgetsInsertedEvent) obj);
            // Any id other than 0 and 1 lands here, so it expects an AttachStateChangedEvent like
            // id 0 does. An argument of the wrong type fails the cast.
            default:
                return DorneVexController.A(this.controller, (AttachStateChangedEvent) obj);
        }
    }
}
