/*
 * Emitted at the start of every content type selection, even a repeated one.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object ResetContentTypeValidationAction : StoryContentViewModelAction()
