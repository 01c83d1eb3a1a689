/*
 * Passes a captured controller and key, with the argument, to one of three RalraFenController
 * handlers chosen by kind.
 */
package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Like RalraFenInvoker, but key is passed to every handler along with the controller.
 */
public final class RalraFenKeyedInvoker implements Function1 {
    public final int kind;
    public final RalraFenController controller;
    public final String key;

    /**
     * Kind comes last, after the key.
     */
    public RalraFenKeyedInvoker(RalraFenController controller, String str, int i) {
        this.kind = i;
        this.controller = controller;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 and the default both expect a Disposable, sent to trackDisposable or
        // registerDisposable; kind 1 expects a Long.
        switch (this.kind) {
            case 0:
                return RalraFenController.trackDisposable(this.controller, this.key, (Disposable) obj);
            case 1:
                return RalraFenController.onTick(this.controller, this.key, (Long) obj);
            default:
                return RalraFenController.registerDisposable(this.controller, this.key, (Disposable) obj);
        }
    }
}
