/*
 * Asks to confirm closing when the content has an unsaved description or media items.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object ShowCloseDialogAction : StoryContentViewModelAction()
