/*
 * Defines the single widget event this schedule widget emits, pairing its view model with a web
 * view event.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielScheduleEvent : WidgetEvent {
    data class WebView(val viewModel: SportHeimspielScheduleViewModel, val webViewEvent: WebViewEvent) :
        SportHeimspielScheduleEvent
}
