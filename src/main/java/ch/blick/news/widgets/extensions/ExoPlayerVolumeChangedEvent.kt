/*
 * Event that carries the new player volume whenever the player reports a change.
 */
package ch.blick.news.widgets.extensions

data class ExoPlayerVolumeChangedEvent(val volume: Float) : ExoPlayerEvent
