package ch.blick.news.topic.ui.add

import ch.blick.news.topicDomain.entity.TopicWithSubscription

import io.reactivex.Maybe

/**
 * Function reference to [TopicAddViewModel.getTopicWithSubscription].
 */
class GetTopicWithSubscriptionReference(private val receiver: TopicAddViewModel) : (String) -> Maybe<TopicWithSubscription> by receiver::getTopicWithSubscription
