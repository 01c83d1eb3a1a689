package ch.blick.news.widgets.widgets.solroria.ui

/**
 * Actions of [SolroRiaViewModel].
 */
sealed interface SolroRiaViewModelAction
