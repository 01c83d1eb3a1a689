package ch.blick.news.tallelin.ui.story.content.ui

/**
 * Opens the system settings of the app.
 */
object GoToAppSystemSettingsAction : StoryContentViewModelAction()
