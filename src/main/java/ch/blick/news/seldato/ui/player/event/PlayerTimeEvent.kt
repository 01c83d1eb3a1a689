/*
 * A PlayerEvent with a nullable DVR end, the duration, a live-edge flag and the playhead, each
 * time given in seconds as Double.
 */
package ch.blick.news.seldato.ui.player.event

data class PlayerTimeEvent(
    val dvrEndInSeconds: Double?,
    val durationInSeconds: Double,
    val isAtLiveEdge: Boolean,
    val playheadInSeconds: Double
) : PlayerEvent
