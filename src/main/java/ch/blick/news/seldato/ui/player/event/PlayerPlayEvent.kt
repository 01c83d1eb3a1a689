/*
 * A singleton PlayerEvent without a payload, compared by identity.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerPlayEvent : PlayerEvent
