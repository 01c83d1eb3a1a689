// Stand-in for the Piano SDK (io.piano.android, not served): shows a template of a ShowTemplate event in a
// web view: inline in the web view the caller gives for the container, or else in a dialog.
package io.piano.android.composer.showtemplate

import android.app.Dialog
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

class ShowTemplateController(
    private val event: Event<out ShowTemplate?>,
    private val jsInterface: ComposerJs?,
) {

    fun show(activity: FragmentActivity, inlineWebViewProvider: ((FragmentActivity, String) -> WebView)? = null) {
        val template = event.eventData ?: return
        val containerSelector = template.containerSelector
        if (inlineWebViewProvider != null && containerSelector != null) {
            load(inlineWebViewProvider(activity, containerSelector), template)
        } else {
            val dialog = Dialog(activity)
            val webView = WebView(activity)
            jsInterface?.closeAction = dialog::dismiss
            dialog.setContentView(webView)
            load(webView, template)
            dialog.show()
        }
    }

    private fun load(webView: WebView, template: ShowTemplate) {
        jsInterface?.let { webView.addJavascriptInterface(it, JAVASCRIPT_INTERFACE) }
        webView.loadUrl(template.url)
    }

    companion object {
        const val JAVASCRIPT_INTERFACE = "PianoAndroid"
    }
}
