/*
 * A bite event that pairs a controls event with the bite view model it belongs to.
 */
package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsEvent

data class CydeVoBiteControlsEvent(
    val controlsEvent: CydeVoControlsEvent,
    val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
