/*
 * Declares the video player controller's actions: refreshing the screen and scrolling to the
 * paywall.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.interfaces.WidgetControllerAction

interface VideoPlayerControllerAction : WidgetControllerAction {
    object RefreshScreen : VideoPlayerControllerAction
    object ScrollToPaywall : VideoPlayerControllerAction
}
