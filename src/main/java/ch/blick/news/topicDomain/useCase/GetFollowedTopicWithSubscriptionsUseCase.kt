/*
 * Pairs each subscription with its topic and sorts the pairs by subscription order, recomputing
 * whenever topics or subscriptions emit. No login check is made here; the subscription stream is
 * used directly.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import io.reactivex.Observable

internal class GetFollowedTopicWithSubscriptionsUseCase(
    private val getTopicSubscriptionsUseCase: GetTopicSubscriptionsUseCase,
    private val getTopicsUseCase: GetTopicsUseCase
) : TopicDomain.UseCase.GetFollowedTopicWithSubscriptions {

    private fun combineSubscriptionsWithTopics(
        topics: Map<String, TopicEntity>,
        subscriptions: Map<String, TopicSubscription>
    ): List<TopicWithSubscription> = subscriptions.entries.mapNotNull { entry ->
        val topic = topics[entry.key] ?: return@mapNotNull null
        TopicWithSubscription(entry.value, topic)
    }

    override fun invoke(): Observable<List<TopicWithSubscription>> =
        Observable.combineLatest(
            getTopicsUseCase().toObservable(),
            getTopicSubscriptionsUseCase(),
            ::combineSubscriptionsWithTopics
        ).map { topics ->
            topics.sortedBy { it.subscription?.order }
        }
}
