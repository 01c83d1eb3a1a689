package ch.blick.news.news.blu.provider

import ch.blick.news.news.R
import ch.blick.news.news.blu.controller.video.floatingplayer.PipAction
import ch.blick.news.seldato.model.PlayerState

/**
 * Builds the controls of the picture-in-picture window for a player state: play or pause, and
 * mute or unmute. Each control keeps its own request code.
 */
class PipActionsProvider {

    internal fun createPipActions(playerState: PlayerState): List<PipAction> = listOf(
        if (playerState.isPlaying) {
            PipAction(PipAction.ControlType.PAUSE, R.drawable.ic_media_pause_light, REQUEST_CODE_PLAYBACK)
        } else {
            PipAction(PipAction.ControlType.PLAY, R.drawable.ic_media_play_light, REQUEST_CODE_PLAYBACK)
        },
        if (playerState.isMuted) {
            PipAction(PipAction.ControlType.UNMUTE, R.drawable.ic_bites_player_volume_sound, REQUEST_CODE_AUDIO)
        } else {
            PipAction(PipAction.ControlType.MUTE, R.drawable.ic_bites_player_volume_mute, REQUEST_CODE_AUDIO)
        },
    )

    private companion object {
        const val REQUEST_CODE_PLAYBACK = 1
        const val REQUEST_CODE_AUDIO = 2
    }
}
