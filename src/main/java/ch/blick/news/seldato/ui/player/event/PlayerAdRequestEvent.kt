/*
 * A singleton PlayerEvent holding no data, matched by identity or by type.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdRequestEvent : PlayerEvent
