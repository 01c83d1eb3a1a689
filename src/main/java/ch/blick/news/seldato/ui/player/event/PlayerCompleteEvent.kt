/*
 * A payload-free singleton PlayerEvent, one instance shared by all emitters.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerCompleteEvent : PlayerEvent
