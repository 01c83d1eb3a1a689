/*
 * Emitted directly on the gallery picture click, with no permission check.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object TakePictureFromGalleryAction : StoryContentViewModelAction()
