/*
 * Asks to confirm switching type when the current content has an unsaved description or media.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object ShowChangeCategoryDialogAction : StoryContentViewModelAction()
