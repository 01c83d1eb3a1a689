package ch.blick.news.news.container.ui

/**
 * Data class action carrying a target application package name and message text.
 */
data class GoToApplicationToShareAction(val applicationPackageName: String, val message: String) : NewsContainerViewModelAction
