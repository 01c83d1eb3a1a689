/*
 * Stateless single-instance action that asks the UI to show the close dialog.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

internal object ShowCloseDialogAction : StoryContactInfoViewModelAction()
