package ch.blick.news.topicDomain.useCase

import ch.blick.news.base.util.Optional
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import ch.blick.news.topicDomain.useCase.error.UnauthorizedSubscriptionsAccessException
import ch.blick.news.userData.UserData
import io.reactivex.Single

/**
 * Returns the [TopicSubscription] for the given topic, if there is one. Fails with
 * [UnauthorizedSubscriptionsAccessException] when no user is logged in.
 * @param topicEntityId to get the subscription for
 */
class GetTopicSubscriptionUseCase constructor(
    private val topicSubscriptionRepository: TopicSubscriptionRepository,
    private val userRepository: UserData.Repository
) {

    fun getTopicSubscription(topicEntityId: String): Single<Optional<TopicSubscription>> =
        Single.fromCallable {
            // Inside fromCallable, login is checked at each subscription, not when this method is
            // called.
            userRepository.isLoggedIn()
        }.flatMap { isUserLoggedIn ->
            if (isUserLoggedIn) {
                topicSubscriptionRepository.loadSubscription(topicEntityId)
            } else {
                // Being logged out is an error, unlike an empty Optional, so callers can tell "no
                // user" from "no subscription".
                Single.error(UnauthorizedSubscriptionsAccessException())
            }
        }
}
