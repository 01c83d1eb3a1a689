/*
 * Wraps TopicViewModel.createContentLayout as a function object that maps a TopicPage to a content
 * layout.
 */
package ch.blick.news.topic.ui

import ch.blick.news.topic.data.TopicPage

class ContentLayoutCreator(private val viewModel: TopicViewModel) : (TopicPage) -> TopicFragment.Layout.Content {
    override fun invoke(topicPage: TopicPage): TopicFragment.Layout.Content = viewModel.createContentLayout(topicPage)
}
