/*
 * A PlayerEvent pairing ad duration with ad playhead, both given in seconds as Double.
 */
package ch.blick.news.seldato.ui.player.event

data class PlayerAdTimeEvent(
    val durationInSeconds: Double,
    val playheadInSeconds: Double
) : PlayerEvent
