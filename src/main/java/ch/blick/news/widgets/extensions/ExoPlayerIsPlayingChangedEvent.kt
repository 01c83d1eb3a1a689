/*
 * Event that carries the new playing flag whenever playback starts or stops.
 */
package ch.blick.news.widgets.extensions

data class ExoPlayerIsPlayingChangedEvent(val isPlaying: Boolean) : ExoPlayerEvent
