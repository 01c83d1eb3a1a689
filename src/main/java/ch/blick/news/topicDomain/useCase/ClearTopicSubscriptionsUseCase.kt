/*
 * Clears stored topic subscriptions by delegating straight to the subscription repository, running
 * synchronously on the caller's thread.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository

class ClearTopicSubscriptionsUseCase(
    private val topicSubscriptionRepository: TopicSubscriptionRepository,
) : TopicDomain.UseCase.ClearTopicSubscriptions {
    override fun invoke() {
        topicSubscriptionRepository.clearSubscriptions()
    }
}
