/*
 * Runnable that runs one of two actions on a BaseJSInterface: kind 0 calls d() on it. Any other
 * kind logs the event, records the expanded state, and then passes the script
 * mraid.onReadyExpanded() to the JS executor.
 */
package app.mraid;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.rendering.views.webview.mraid.BaseJSInterface;
import org.prebid.mobile.rendering.views.webview.mraid.JsExecutor;

public final class MraidReadyExpandedTask implements Runnable {
    public final int kind;
    public final BaseJSInterface jsInterface;

    public MraidReadyExpandedTask(BaseJSInterface jSInterface, int kind) {
        this.kind = kind;
        this.jsInterface = jSInterface;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BaseJSInterface jSInterface = this.jsInterface;
        switch (kind) {
            case 0:
                jSInterface.d();
                return;
            default:
                LogUtil.debug("BaseJSInterface", "MRAID OnReadyExpanded Fired");
                JsExecutor jsExecutor = jSInterface.d;
                // The same "expanded" string goes to e and into field c of the executor's d
                // object, and only after that is the ready script passed on.
                jsExecutor.e("expanded");
                jsExecutor.d.c = "expanded";
                jsExecutor.c("mraid.onReadyExpanded();");
                return;
        }
    }
}
