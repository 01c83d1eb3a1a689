/*
 * Adapts a WebViewCompat.VisualStateCallback to the platform WebView.VisualStateCallback. Each
 * completion's request id is passed straight through, so a platform visual-state request reports
 * to the compat callback.
 */
package app.webkit;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

public final class VisualStateCallbackAdapter extends WebView.VisualStateCallback {
    public final WebViewCompat.VisualStateCallback callback;
    
    public VisualStateCallbackAdapter(final WebViewCompat.VisualStateCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(final long requestId) {
        this.callback.onComplete(requestId);
    }
}
