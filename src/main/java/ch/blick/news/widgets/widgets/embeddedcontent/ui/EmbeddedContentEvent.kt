/*
 * Defines the events that the embedded-content widget emits as WidgetEvents. Each event carries
 * the EmbeddedContentViewModel it came from, and some add a Link for redirects or wrap a
 * WebViewEvent.
 */
package ch.blick.news.widgets.widgets.embeddedcontent.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface EmbeddedContentEvent : WidgetEvent {
    data class Redirect(
        val link: Link,
        val viewModel: EmbeddedContentViewModel
    ) : EmbeddedContentEvent

    data class WebView(
        val viewModel: EmbeddedContentViewModel,
        val webViewEvent: WebViewEvent,
    ) : EmbeddedContentEvent

    data class CmpMoreInfoClick(
        val viewModel: EmbeddedContentViewModel,
    ) : EmbeddedContentEvent

    data class AcceptAllCookiesClick(
        val viewModel: EmbeddedContentViewModel,
    ) : EmbeddedContentEvent
}
