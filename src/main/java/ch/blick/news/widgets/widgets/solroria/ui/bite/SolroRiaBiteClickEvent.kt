/*
 * Event sent when a bite is clicked, carrying the clicked view model.
 */
package ch.blick.news.widgets.widgets.solroria.ui.bite

internal data class SolroRiaBiteClickEvent(
    val viewModel: SolroRiaBiteViewModel,
) : SolroRiaBiteEvent
