package ch.blick.news.news.container.ui

/**
 * Payload-free singleton action; exactly one shared instance exists.
 */
object GoToBlickPlusSectionAction : NewsContainerViewModelAction
