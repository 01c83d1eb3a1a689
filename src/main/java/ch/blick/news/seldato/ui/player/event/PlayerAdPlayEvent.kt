/*
 * A stateless singleton PlayerEvent; a when branch can name the object directly, without an is
 * check.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdPlayEvent : PlayerEvent
