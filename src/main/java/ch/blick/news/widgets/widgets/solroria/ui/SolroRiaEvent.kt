package ch.blick.news.widgets.widgets.solroria.ui

import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel

/**
 * Events of [SolroRiaViewModel] and [SolroRiaBiteViewModel][ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel].
 */
sealed interface SolroRiaEvent : WidgetEvent {

    /**
     * Triggered when a solroria item was attached to the window.
     */
    data class BiteAttachedToWindow(val biteViewModel: SolroRiaBiteViewModel, val viewModel: SolroRiaViewModel) : SolroRiaEvent

    /**
     * Triggered when a solroria item was clicked.
     */
    data class BiteClick(val biteViewModel: SolroRiaBiteViewModel, val viewModel: SolroRiaViewModel) : SolroRiaEvent


    /**
     * Triggered when the partner logo in the section header was clicked.
     */
    data class SectionHeaderPartnerLogoClick(val viewModel: SolroRiaViewModel) : SolroRiaEvent
}
