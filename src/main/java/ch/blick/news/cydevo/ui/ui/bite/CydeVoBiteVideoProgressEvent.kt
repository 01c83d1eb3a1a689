/*
 * A bite event that carries a playback position in milliseconds and its view model.
 */
package ch.blick.news.cydevo.ui.ui.bite

data class CydeVoBiteVideoProgressEvent(
    val positionInMs: Long,
    val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
