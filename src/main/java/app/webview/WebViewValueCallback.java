/*
 * Receives an Android ValueCallback result and hands it to one of two logging helpers, chosen by
 * classId. No target object is kept.
 */
package app.webview;

import android.webkit.ValueCallback;

import ch.dordario.apgconnect.APGSDKManager$_updateWebview$1;
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseViewKt;

public final class WebViewValueCallback implements ValueCallback {
    public final int classId;

    public WebViewValueCallback(int i) {
        this.classId = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // Id 0 casts the value to String, so any other type there throws ClassCastException. Other
        // ids pass the value on untouched.
        switch (this.classId) {
            case 0:
                APGSDKManager$_updateWebview$1.logCallback((String) obj);
                return;
            default:
                GalviLinBaseViewKt.logResult(obj);
                return;
        }
    }
}
