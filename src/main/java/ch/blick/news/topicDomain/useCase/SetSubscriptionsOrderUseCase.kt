/*
 * Hands a list of subscription ids to the repository's removeSubscriptions and returns that
 * Completable unchanged.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Completable

class SetSubscriptionsOrderUseCase(private val topicSubscriptionRepository: TopicSubscriptionRepository) :
    TopicDomain.UseCase.SetSubscriptionsOrder {
    /**
     * The list goes over as given, with its order and any duplicates.
     */
    override fun setSubscriptionsOrder(subscriptionIds: List<String>): Completable =
        topicSubscriptionRepository.removeSubscriptions(subscriptionIds)
}
