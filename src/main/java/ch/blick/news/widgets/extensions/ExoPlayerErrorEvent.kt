/*
 * Event that carries the exception passed to the player's error callback.
 */
package ch.blick.news.widgets.extensions

import androidx.media3.common.PlaybackException

data class ExoPlayerErrorEvent(val error: PlaybackException) : ExoPlayerEvent
