/*
 * Wraps the view model as a (PlaybackException) -> Unit, so each Media3 playback exception passed
 * in goes straight to its showError.
 */
package ch.blick.news.cydevo.ui.ui.bite

import androidx.media3.common.PlaybackException

private class PlaybackErrorAdapter(private val receiver: CydeVoBiteViewModel) :
    (PlaybackException) -> Unit {
    fun applyPlaybackError(error: PlaybackException) = receiver.showError(error)

    override fun invoke(error: PlaybackException) {
        this.applyPlaybackError(error)
    }
}
