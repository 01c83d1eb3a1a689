/*
 * Actions the live-center controller emits on its subject: scroll to top after in-page web
 * navigation, or a login request carrying the web view's event.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface SportHeimspielLiveCenterControllerAction: WidgetControllerAction {
    object SmoothScrollToTop: SportHeimspielLiveCenterControllerAction
    data class GoToLogin(val loginEvent: WebViewEvent.Login): SportHeimspielLiveCenterControllerAction
}
