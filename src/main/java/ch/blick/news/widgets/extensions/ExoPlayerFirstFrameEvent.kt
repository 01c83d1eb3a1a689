/*
 * Singleton event, emitted when the player renders its first video frame.
 */
package ch.blick.news.widgets.extensions

object ExoPlayerFirstFrameEvent : ExoPlayerEvent
