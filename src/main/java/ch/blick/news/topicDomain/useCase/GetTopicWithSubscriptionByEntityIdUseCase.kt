/*
 * Fetches one topic and its subscription by topic id in parallel, then joins them into a single
 * TopicWithSubscription. It produces one result, or fails if either lookup fails.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import io.reactivex.Scheduler
import io.reactivex.Single

// combines the Topic subscription with the Topic data
class GetTopicWithSubscriptionByEntityIdUseCase(
    private val computationScheduler: Scheduler,
    private val getTopicByEntityIdUseCase: GetTopicByEntityIdUseCase,
    private val getTopicSubscriptionUseCase: GetTopicSubscriptionUseCase,
) : TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId {

    /**
     * Both lookups are subscribed on the computation scheduler, so they run at the same time. zip
     * waits for both to succeed, and an error from either one fails the whole Single. The
     * subscription result is unwrapped through its value property.
     */
    override fun getTopicWithSubscriptionByEntityId(topicEntityId: String): Single<TopicWithSubscription> =
        Single
            .zip(
                getTopicByEntityIdUseCase
                    .getTopicByEntityId(topicEntityId)
                    .subscribeOn(computationScheduler),
                getTopicSubscriptionUseCase
                    .getTopicSubscription(topicEntityId = topicEntityId)
                    .subscribeOn(computationScheduler),
                { topic, subscription ->
                    TopicWithSubscription(topic = topic, subscription = subscription.value)
                },
            )
}
