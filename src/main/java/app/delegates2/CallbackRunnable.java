/*
 * Runnable that hands one stored Function0 to one of four helpers, chosen by an action code fixed
 * at construction. Code 0 goes to runOnMainThread, 1 to ShowTemplateController.p, 2 to Utils.e,
 * and any other value to Utils.f.
 */
package app.delegates2;

import ch.blick.news.widgets.extensions.ExoPlayerExtensionsKt;

import io.piano.android.composer.showtemplate.ShowTemplateController;

import kotlin.jvm.functions.Function0;

import tv.teads.sdk.utils.Utils;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Function0 callback;

    public CallbackRunnable(Function0 function0, int i) {
        this.action = i;
        this.callback = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ExoPlayerExtensionsKt.runOnMainThread(this.callback);
                return;
            case 1:
                ShowTemplateController.p(this.callback);
                return;
            case 2:
                Utils.e(this.callback);
                return;
            // Every code outside 0 to 2, negatives included, ends up here.
            default:
                Utils.f(this.callback);
                return;
        }
    }
}
