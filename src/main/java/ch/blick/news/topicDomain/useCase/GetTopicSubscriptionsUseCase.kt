/*
 * Emits the user's topic subscriptions as a map keyed by string, but only for a logged-in user.
 * Login is read once, when a subscriber subscribes, and is not rechecked later; a logged-out user
 * gets UnauthorizedSubscriptionsAccessException instead of a map.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import ch.blick.news.topicDomain.useCase.error.UnauthorizedSubscriptionsAccessException
import ch.blick.news.userData.UserData
import io.reactivex.Observable

class GetTopicSubscriptionsUseCase(
    private val topicSubscriptionRepository: TopicSubscriptionRepository,
    private val userRepository: UserData.Repository,
) {
    /**
     * Because fromCallable defers the isLoggedIn check, each new subscription re-reads the login
     * state.
     */
    operator fun invoke(): Observable<Map<String, TopicSubscription>> = Observable
        .fromCallable { userRepository.isLoggedIn() }
        .flatMap { isUserLoggedIn ->
            if (isUserLoggedIn) {
                topicSubscriptionRepository.observeSubscriptions()
            } else {
                Observable.error(UnauthorizedSubscriptionsAccessException())
            }
        }
}
