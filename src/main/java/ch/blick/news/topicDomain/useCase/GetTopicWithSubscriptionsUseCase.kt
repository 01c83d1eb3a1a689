/*
 * Combines all loaded topics with the live subscription map into a list where each topic carries
 * its subscription, if it has one.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import io.reactivex.Observable

class GetTopicWithSubscriptionsUseCase(
    private val getTopicSubscriptionsUseCase: GetTopicSubscriptionsUseCase,
    private val getTopicsUseCase: GetTopicsUseCase,
) : TopicDomain.UseCase.GetTopicWithSubscriptions {
    override fun invoke(): Observable<List<TopicWithSubscription>> {
        val topics = getTopicsUseCase().toObservable()
        val subscriptions = getTopicSubscriptionsUseCase()
        // A logged-out user makes the subscriptions use case error, and combineLatest passes that
        // error on. No empty-map fallback exists here.
        return Observable.combineLatest(topics, subscriptions, ::mergeTopicsWithSubscriptions)
    }

    /**
     * Topic keys drive the join. For example, topics {a, b} with subscriptions {a: s} give [(a,
     * s), (b, null)]. A subscription with no matching topic is dropped.
     */
    private fun mergeTopicsWithSubscriptions(
        topics: Map<String, TopicEntity>,
        subscriptions: Map<String, TopicSubscription>,
    ): List<TopicWithSubscription> =
        topics.map {
            TopicWithSubscription(
                topic = it.value,
                subscription = subscriptions[it.key],
            )
        }
}
