/*
 * Defines the actions an embedded-content widget controller can emit: a login request carrying its
 * web view login event, or a scroll to top.
 */
package ch.blick.news.news.blu.controller.embeddedContent

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface EmbeddedContentControllerAction : WidgetControllerAction {
    data class GoToLogin(
        val loginEvent: WebViewEvent.Login
    ) : EmbeddedContentControllerAction

    object SmoothScrollToTop : EmbeddedContentControllerAction
}
