/*
 * RxJava Action that runs startKeyed or stopKeyed on RalraFenController for a captured controller
 * and key.
 */
package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;

import io.reactivex.functions.Action;

public final class RalraFenKeyedRunnable implements Action {
    public final int kind;
    public final RalraFenController controller;
    public final String key;

    /**
     * Same argument order as RalraFenKeyedInvoker: controller, key, kind.
     */
    public RalraFenKeyedRunnable(RalraFenController controller, String str, int i) {
        this.kind = i;
        this.controller = controller;
        this.key = str;
    }

    @Override
    public final void run() {
        // Only kind 0 starts; every other value, not just 1, stops.
        switch (this.kind) {
            case 0:
                RalraFenController.startKeyed(this.controller, this.key);
                return;
            default:
                RalraFenController.stopKeyed(this.controller, this.key);
                return;
        }
    }
}
