/*
 * Singleton event, emitted when the player's playback state becomes ready.
 */
package ch.blick.news.widgets.extensions

object ExoPlayerReadyEvent : ExoPlayerEvent
