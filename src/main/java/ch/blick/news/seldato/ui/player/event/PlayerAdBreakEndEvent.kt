/*
 * A singleton PlayerEvent with no payload, so every emission is the same instance.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdBreakEndEvent : PlayerEvent
