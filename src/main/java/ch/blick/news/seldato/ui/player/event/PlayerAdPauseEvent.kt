/*
 * A fieldless singleton PlayerEvent, so all occurrences are one shared instance.
 */
package ch.blick.news.seldato.ui.player.event

object PlayerAdPauseEvent : PlayerEvent
