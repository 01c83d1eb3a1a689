/*
 * Carries a volume state to bite event handlers; the private view model still counts in data-class
 * equality.
 */
package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.domain.entity.PlayerState

data class CydeVoBiteVolumeStateChangedByUserEvent(
    val state: PlayerState.Volume,
    private val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
