/*
 * A stateless singleton action, so every use is the same instance.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object TakeVideoFromGalleryAction : StoryContentViewModelAction()
