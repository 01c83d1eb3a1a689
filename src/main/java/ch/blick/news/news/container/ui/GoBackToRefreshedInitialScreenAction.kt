package ch.blick.news.news.container.ui

/**
 * Data class action carrying the initial screen path as a string.
 */
data class GoBackToRefreshedInitialScreenAction(val initialScreenPath: String) : NewsContainerViewModelAction
