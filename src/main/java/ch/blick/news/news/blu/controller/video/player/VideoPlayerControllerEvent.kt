/*
 * Declares the video player controller's single event, signalling that a video started.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.interfaces.WidgetControllerEvent

interface VideoPlayerControllerEvent : WidgetControllerEvent {
    object VideoStarted : VideoPlayerControllerEvent
}
