/*
 * Kotlin Function0 that returns RalraFenController's events for a captured controller, through
 * provideEvents or provideEventsLazy depending on kind.
 */
package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;

import kotlin.jvm.functions.Function0;

public final class RalraFenSupplier implements Function0 {
    public final int kind;
    public final RalraFenController controller;

    public RalraFenSupplier(RalraFenController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls provideEvents and any other value provideEventsLazy; nothing is stored, so
        // each invoke calls the controller again.
        switch (this.kind) {
            case 0:
                return RalraFenController.provideEvents(this.controller);
            default:
                return RalraFenController.provideEventsLazy(this.controller);
        }
    }
}
