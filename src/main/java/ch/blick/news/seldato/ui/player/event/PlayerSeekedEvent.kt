/*
 * A PlayerEvent combining a live-edge flag with the playhead position in seconds.
 */
package ch.blick.news.seldato.ui.player.event

data class PlayerSeekedEvent(
    val isAtLiveEdge: Boolean,
    val playheadInSeconds: Double
) : PlayerEvent
