/*
 * Event that carries the integer reason the player reports for a media item transition.
 */
package ch.blick.news.widgets.extensions

data class ExoPlayerMediaItemTransitionEvent(val reason: Int) : ExoPlayerEvent
