/*
 * Commands the view model sends to its view; pausing the player is the only one.
 */
package ch.blick.news.widgets.widgets.video.youtube.ui

sealed interface VideoYoutubeViewModelAction {

    data object Pause : VideoYoutubeViewModelAction
}
