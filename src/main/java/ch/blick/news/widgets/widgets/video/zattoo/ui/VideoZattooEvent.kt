/*
 * Defines the widget events a VideoZattooViewModel can emit; each carries the emitting view model
 * so handlers can tell which widget sent it.
 */
package ch.blick.news.widgets.widgets.video.zattoo.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface VideoZattooEvent : WidgetEvent {

    data class Click(val viewModel: VideoZattooViewModel) : VideoZattooEvent

    data class CmpMoreInfoClick(val viewModel: VideoZattooViewModel) : VideoZattooEvent

    data class AcceptAllCookiesClick(val viewModel: VideoZattooViewModel) : VideoZattooEvent
}
