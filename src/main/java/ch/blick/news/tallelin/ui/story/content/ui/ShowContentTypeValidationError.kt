/*
 * Emitted when the form is submitted before any content type is chosen.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object ShowContentTypeValidationError : StoryContentViewModelAction()
