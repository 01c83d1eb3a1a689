/*
 * A bite event that carries only the affected bite view model.
 */
package ch.blick.news.cydevo.ui.ui.bite

data class CydeVoBiteIsPlayingChangedEvent(
    val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
