package ch.blick.news.widgets.widgets.solroria.ui

/**
 * Smoothly scrolls to the given [position].
 */
internal data class SmoothScrollToPositionAction(val position: Int) : SolroRiaViewModelAction
