/*
 * Lets a WebMessagePortCompat callback be registered on a platform WebMessagePort. onMessage wraps
 * each platform port in a new WebMessagePortImpl and converts the message to its compat form
 * before calling the held callback.
 */
package app.webkit;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.ApiHelperForM;
import androidx.webkit.internal.WebMessagePortImpl;

public final class WebMessagePortCallbackAdapter extends WebMessagePort.WebMessageCallback {
    /**
     * Not checked for null here, so a null callback fails on the first delivered message.
     */
    public final WebMessagePortCompat.WebMessageCallbackCompat callback;
    
    public WebMessagePortCallbackAdapter(final WebMessagePortCompat.WebMessageCallbackCompat callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onMessage(final WebMessagePort port, final WebMessage webMessage) {
        // Each incoming message goes to ApiHelperForM.createWebMessageCompat and is passed on with the wrapped port.
        callback.onMessage(new WebMessagePortImpl(port), ApiHelperForM.createWebMessageCompat(webMessage));
    }
}
