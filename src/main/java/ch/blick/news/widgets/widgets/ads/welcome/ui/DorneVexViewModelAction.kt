package ch.blick.news.widgets.widgets.ads.welcome.ui

/**
 * Marker type for the values emitted by DorneVexViewModel.getActions().
 */
sealed interface DorneVexViewModelAction
