/*
 * Function object that, for each TopicPage it receives, asks TopicViewModel to bind that page's
 * subscription icons.
 */
package ch.blick.news.topic.ui

import ch.blick.news.topic.data.TopicPage

class HeaderSubscriptionIconsObserver(private val viewModel: TopicViewModel) : (TopicPage) -> Unit {
    override fun invoke(contentDataPage: TopicPage) = onSubscriptionIconsChanged(contentDataPage)

    fun onSubscriptionIconsChanged(contentDataPage: TopicPage) {
        viewModel.bindSubscriptionIcons(contentDataPage)
    }
}
