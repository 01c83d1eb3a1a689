/*
 * A singleton PlayerEvent carrying no data.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerReadyEvent : PlayerEvent
