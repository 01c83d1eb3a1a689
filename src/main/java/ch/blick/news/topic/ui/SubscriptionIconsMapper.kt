/*
 * Function object that delegates to TopicViewModel.subscriptionIconsFor, turning a sticky-toolbar
 * flag and an optional topic-with-subscription into the header's list of subscription icons.
 */
package ch.blick.news.topic.ui

import ch.blick.news.base.util.Optional
import ch.blick.news.topic.ui.header.TopicHeaderView
import ch.blick.news.topicDomain.entity.TopicWithSubscription

class SubscriptionIconsMapper(private val viewModel: TopicViewModel) : (Boolean, Optional<TopicWithSubscription>) -> List<TopicHeaderView.SubscriptionIcon> {
    override fun invoke(isToolbarSticky: Boolean, topicWithSubscriptionOptional: Optional<TopicWithSubscription>): List<TopicHeaderView.SubscriptionIcon> = mapSubscriptionIcons(isToolbarSticky, topicWithSubscriptionOptional)

    /**
     * The return type is inferred from subscriptionIconsFor, and invoke requires it to be a List
     * of SubscriptionIcon.
     */
    fun mapSubscriptionIcons(isToolbarSticky: Boolean, topicWithSubscriptionOptional: Optional<TopicWithSubscription>) =
        viewModel.subscriptionIconsFor(isToolbarSticky, topicWithSubscriptionOptional)
}
