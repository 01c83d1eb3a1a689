/*
 * A singleton PlayerEvent without a payload.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerPauseEvent : PlayerEvent
