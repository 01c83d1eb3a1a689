/*
 * Wraps a numeric playback error code as a VideoError, visible only inside its module.
 */
package ch.blick.news.seldato.model

internal data class PlayingError(override val code: Int) : VideoError
