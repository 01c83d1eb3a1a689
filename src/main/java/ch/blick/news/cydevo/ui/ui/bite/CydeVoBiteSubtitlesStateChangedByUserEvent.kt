/*
 * A bite event that carries a subtitles state. Its view model is private, so outside code can read
 * only the state.
 */
package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.domain.entity.PlayerState

data class CydeVoBiteSubtitlesStateChangedByUserEvent(
    val state: PlayerState.Subtitles,
    private val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
