/*
 * Events emitted by RxWebViewClient: load start and finish carry the raw nullable callback
 * arguments, and redirects carry a parsed, non-null link.
 */
package ch.blick.news.widgets.ui.webview

import android.graphics.Bitmap
import android.webkit.WebView
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.interfaces.Link

sealed interface RxWebViewClientEvent : UiEvent {
  data class LoadStarted(val favicon: Bitmap?, val url: String?, val view: WebView?) : RxWebViewClientEvent
  data class LoadFinished(val url: String?, val view: WebView?) : RxWebViewClientEvent
  data class Redirect(val link: Link) : RxWebViewClientEvent
}
