/*
 * Saves a subscription together with the type of the topic it belongs to, which is found through
 * the topic lookup use case.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Completable

class SetSubscriptionUseCase(
    private val getTopicByEntityIdUseCase: GetTopicByEntityIdUseCase,
    private val topicSubscriptionRepository: TopicSubscriptionRepository
) : TopicDomain.UseCase.SetSubscription {

    override fun setSubscription(subscription: TopicSubscription): Completable {
        // The subscription's own id is used as the topic entity id for the lookup, and only the
        // type is taken from the topic that is found.
        return getTopicByEntityIdUseCase.getTopicByEntityId(subscription.id).flatMapCompletable {
            topicSubscriptionRepository.saveSubscription(subscription, it.type)
        }
    }
}
