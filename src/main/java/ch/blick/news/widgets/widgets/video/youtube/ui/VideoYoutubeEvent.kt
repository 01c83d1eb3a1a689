/*
 * Events that a YouTube widget view model pushes onto the shared widget event stream; each one
 * carries the view model that raised it.
 */
package ch.blick.news.widgets.widgets.video.youtube.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface VideoYoutubeEvent : WidgetEvent {

    data class Play(val viewModel: VideoYoutubeViewModel) : VideoYoutubeEvent

    data class CmpMoreInfoClick(val viewModel: VideoYoutubeViewModel) : VideoYoutubeEvent

    data class AcceptAllCookiesClick(val viewModel: VideoYoutubeViewModel) : VideoYoutubeEvent
}
