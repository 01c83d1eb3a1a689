/*
 * Models the two sealed widget controller actions here, a smooth scroll to the top and a login
 * request carrying its web view login event.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface SportHeimspielSolvoLinControllerAction : WidgetControllerAction {
    object SmoothScrollToTop : SportHeimspielSolvoLinControllerAction
    data class GoToLogin(val loginEvent: WebViewEvent.Login) : SportHeimspielSolvoLinControllerAction
}
