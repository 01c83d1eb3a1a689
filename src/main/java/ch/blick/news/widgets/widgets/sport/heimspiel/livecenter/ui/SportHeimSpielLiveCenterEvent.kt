/*
 * Events sent by the Heimspiel live center widget. WebView pairs a web view event with the view
 * model that emitted it.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimSpielLiveCenterEvent : WidgetEvent {
    data class WebView(private val viewModel: SportHeimspielLiveCenterViewModel, val webViewEvent: WebViewEvent) : SportHeimSpielLiveCenterEvent
}
