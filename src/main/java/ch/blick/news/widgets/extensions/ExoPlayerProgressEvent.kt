/*
 * Progress snapshot that holds the player's duration and current position in milliseconds.
 */
package ch.blick.news.widgets.extensions

data class ExoPlayerProgressEvent(
    val durationInMs: Long,
    val positionInMs: Long,
) : ExoPlayerEvent
