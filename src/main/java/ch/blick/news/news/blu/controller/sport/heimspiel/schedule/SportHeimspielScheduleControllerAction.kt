/*
 * Actions that the schedule controller emits on the widget action subject, asking its observers to
 * open login or smoothly scroll to the top.
 */
package ch.blick.news.news.blu.controller.sport.heimspiel.schedule

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface SportHeimspielScheduleControllerAction : WidgetControllerAction {

    data class GoToLogin(val loginEvent: WebViewEvent.Login): SportHeimspielScheduleControllerAction

    object SmoothScrollToTop: SportHeimspielScheduleControllerAction
}
