package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.domain.entity.PlayerState

/**
 * Each subtitles state passed in is reported to the view model through
 * notifySubtitlesChangedByUser.
 */
private class SubtitlesStateAdapter(private val receiver: CydeVoBiteViewModel) :
    (PlayerState.Subtitles) -> Unit {
    fun applySubtitlesState(subtitles: PlayerState.Subtitles) =
        receiver.notifySubtitlesChangedByUser(subtitles)

    override fun invoke(subtitles: PlayerState.Subtitles) {
        this.applySubtitlesState(subtitles)
    }
}
