/*
 * Wraps a nullable content type and content view model into the fragment layout that the story
 * view model publishes.
 */
package ch.blick.news.tallelin.ui.story.content.blu.provider

import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.model.ContentType
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment

class StoryContentLayoutProvider {

    fun createLayout(contentType: ContentType?, contentViewModel: ContentViewModel?) =
        StoryContentFragment.Layout(contentType, contentViewModel)

}
