/*
 * Lets a WebMessagePortCompat callback receive messages from a platform WebMessagePort. The
 * platform sees only this adapter, and onMessage wraps the platform port in WebMessagePortImpl
 * before calling the held callback.
 */
package app.webkit;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.ApiHelperForM;
import androidx.webkit.internal.WebMessagePortImpl;

public final class WebMessageCallbackAdapter extends WebMessagePort.WebMessageCallback {
    /**
     * Not checked for null here, so a null callback fails with NullPointerException on the first
     * message.
     */
    public final WebMessagePortCompat.WebMessageCallbackCompat callback;
    
    public WebMessageCallbackAdapter(final WebMessagePortCompat.WebMessageCallbackCompat callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onMessage(final WebMessagePort port, final WebMessage webMessage) {
        // Each incoming message goes to ApiHelperForM.createWebMessageCompat and is passed to the callback with the wrapped port.
        callback.onMessage(new WebMessagePortImpl(port), ApiHelperForM.createWebMessageCompat(webMessage));
    }
}
