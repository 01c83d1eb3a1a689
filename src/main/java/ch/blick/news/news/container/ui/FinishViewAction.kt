package ch.blick.news.news.container.ui

/**
 * Singleton action without data, so all references point to one object.
 */
object FinishViewAction : NewsContainerViewModelAction
