/*
 * A bite event that pairs a Throwable with its bite view model.
 */
package ch.blick.news.cydevo.ui.ui.bite

data class CydeVoBiteVideoErrorEvent(
    val error: Throwable,
    val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
