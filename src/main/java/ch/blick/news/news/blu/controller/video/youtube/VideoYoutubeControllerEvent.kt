/*
 * Declares the widget controller events for YouTube video, currently just a payload-free start
 * signal.
 */
package ch.blick.news.news.blu.controller.video.youtube

import ch.blick.news.news.interfaces.WidgetControllerEvent

interface VideoYoutubeControllerEvent : WidgetControllerEvent {

    object VideoStarted : VideoYoutubeControllerEvent
}
