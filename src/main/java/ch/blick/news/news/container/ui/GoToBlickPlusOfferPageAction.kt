package ch.blick.news.news.container.ui

/**
 * Singleton action with no fields; as an object, it compares by identity.
 */
object GoToBlickPlusOfferPageAction : NewsContainerViewModelAction
