package ch.blick.news.news.container.ui

/**
 * Data class action carrying a single receiver email address as a string.
 */
data class ComposeEmailAction(val receiverEmailAddress: String) : NewsContainerViewModelAction
