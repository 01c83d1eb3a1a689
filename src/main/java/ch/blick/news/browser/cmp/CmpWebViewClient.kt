/*
 * Runs the provider's consent script in the WebView at three points: when a page starts loading,
 * when it finishes, and on each URL loading decision. Each time it then hands control back to the
 * default WebViewClient behaviour. The script is fetched from the provider anew on every call.
 */
package ch.blick.news.browser.cmp

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.blick.news.widgets.interfaces.WidgetCmpConsentJsProvider

/**
 * Injects CMP consent data into the loaded web pages.
 */
open class CmpWebViewClient constructor(
    private val cmpConsentJsProvider: WidgetCmpConsentJsProvider,
) : WebViewClient() {

    /**
     * The script is evaluated before delegating to the superclass. The result callback is null, so
     * the script's result is ignored.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val script = cmpConsentJsProvider.getConsentScript()
        view?.evaluateJavascript("javascript:$script", null)

        super.onPageStarted(view, url, favicon)
    }

    /**
     * Inject CMP consent data when the page has finished loading.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        val script = cmpConsentJsProvider.getConsentScript()
        view?.evaluateJavascript("javascript:$script", null)

        super.onPageFinished(view, url)
    }

    /**
     * Returns the superclass decision unchanged, so the injection here never alters whether the
     * WebView loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val script = cmpConsentJsProvider.getConsentScript()
        view?.evaluateJavascript("javascript:$script", null)
        return super.shouldOverrideUrlLoading(view, request)
    }

}
