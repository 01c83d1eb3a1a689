/*
 * A payload-free singleton PlayerEvent, which receivers can match by the object itself.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdBreakStartEvent : PlayerEvent
