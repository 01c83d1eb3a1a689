/*
 * A singleton PlayerEvent with no fields, so nothing distinguishes one emission from another.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdSkippedEvent : PlayerEvent
