/*
 * Event carrying the CydeVoBiteViewModel whose bite video has started.
 */
package ch.blick.news.cydevo.ui.ui.bite

data class CydeVoBiteVideoStartEvent(
    val viewModel: CydeVoBiteViewModel
) : CydeVoBiteEvent
