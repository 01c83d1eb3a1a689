/*
 * Asks the player view to move the playhead to an absolute position.
 */
package ch.blick.news.seldato.ui.player

data class SeekAction(
    val playheadInSeconds: Double
) : PlayerViewModelAction
