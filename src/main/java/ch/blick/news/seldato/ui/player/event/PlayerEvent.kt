/*
 * The sealed root of every event type here, so all implementations must sit in this package and
 * module and a when over it can be exhaustive.
 */
package ch.blick.news.seldato.ui.player.event

sealed interface PlayerEvent
