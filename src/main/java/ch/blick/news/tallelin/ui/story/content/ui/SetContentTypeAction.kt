/*
 * Carries the current, possibly null, type back so the fragment reselects it after a declined
 * change.
 */
package ch.blick.news.tallelin.ui.story.content.ui

import ch.blick.news.tallelin.ui.model.ContentType

data class SetContentTypeAction(val contentType: ContentType?) : StoryContentViewModelAction()
