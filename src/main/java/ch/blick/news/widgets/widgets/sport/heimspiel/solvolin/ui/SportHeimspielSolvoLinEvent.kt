/*
 * Events a SolvoLin widget emits to the shared widget event stream: a wrapped web view event, or a
 * redirect to a link, each privately carrying its view model.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielSolvoLinEvent : WidgetEvent {
    data class WebView(
        private val viewModel: SportHeimspielSolvoLinViewModel,
        val webViewEvent: WebViewEvent
    ) : SportHeimspielSolvoLinEvent
    data class Redirect(
        val link: Link,
        private val viewModel: SportHeimspielSolvoLinViewModel
    ) : SportHeimspielSolvoLinEvent
}
