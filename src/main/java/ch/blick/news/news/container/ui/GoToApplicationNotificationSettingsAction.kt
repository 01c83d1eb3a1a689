package ch.blick.news.news.container.ui

/**
 * Payload-free singleton action, so equality here is the same as identity.
 */
object GoToApplicationNotificationSettingsAction : NewsContainerViewModelAction
