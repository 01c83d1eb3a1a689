/*
 * Sealed root type that all the player event classes and objects here implement.
 */
package ch.blick.news.widgets.extensions

sealed interface ExoPlayerEvent
