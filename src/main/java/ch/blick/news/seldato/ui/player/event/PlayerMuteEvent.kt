/*
 * A PlayerEvent reporting the mute state as a single Boolean.
 */
package ch.blick.news.seldato.ui.player.event

data class PlayerMuteEvent(
    val isMuted: Boolean
) : PlayerEvent
