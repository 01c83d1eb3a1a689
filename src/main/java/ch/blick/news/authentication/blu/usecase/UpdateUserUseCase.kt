/*
 * Refreshes the logged-in user in a fixed order: it checks the login, fetches the user and reports
 * it to the tracker, fetches a Piano token and applies it to the composer, then updates topic
 * subscriptions. A logged-out user fails the chain before any fetch. A session-expired error on
 * the user fetch clears the subscription, the tracked user and the Piano token state, and the
 * error still propagates. Failures in the topic update are swallowed.
 */
package ch.blick.news.authentication.blu.usecase

import ch.blick.news.news.piano.data.token.PianoTokenRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.ClearSubscriptionUseCase
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.tracking.user.UserTracker
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.User
import ch.blick.news.userData.repository.UserSessionExpiredException
import io.piano.android.composer.Composer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class UpdateUserUseCase(
    private val clearSubscriptionUseCase: ClearSubscriptionUseCase,
    private val pianoComposer: Composer,
    private val pianoTokenRepository: PianoTokenRepository,
    private val updateTopicSubscriptionsUseCase: TopicDomain.UseCase.UpdateTopicSubscriptions,
    private val userRepository: UserData.Repository,
    private val userTracker: UserTracker
) {

    fun updateUser(): Completable {
        return checkLoggedInCompletable()
            .andThen(fetchUserWithTracking())
            .flatMap { it ->
                updateUserWithToken(it)
            }
            .ignoreElement()
            .andThen(updateTopicSubscriptionsSafely())
    }

    private fun updateUserWithToken(it: User): SingleSource<String> =
        fetchAndApplyUserToken()

    private fun checkLoggedInCompletable(): Completable {
        // fromCallable defers the check until subscription, so the login state is read on each
        // subscribe rather than when updateUser is called.
        return Completable.fromCallable {
            requireLoggedInUser()
        }
    }

    private fun updateTopicSubscriptionsSafely(): Completable {
        // onErrorComplete means a failed topic update still lets updateUser complete.
        return updateTopicSubscriptionsUseCase()
            .onErrorComplete()
    }

    private fun fetchUserWithTracking(): Single<User> {
        return userRepository
            .fetchUser()
            .doOnSuccess(userTracker::onUserChanged)
            .doOnError { error ->
                handleUpdateError(error)
            }
    }

    private fun fetchAndApplyUserToken(): Single<String> =
        pianoTokenRepository
            .fetchToken()
            .doOnSuccess(pianoComposer::userToken)

    private fun requireLoggedInUser() {
        if (!userRepository.isLoggedIn()) {
            throw UserIsNotLoggedInException("Can not update a user because user is logged out")
        }
    }

    private fun handleUpdateError(error: Throwable) {
        // Other fetch errors leave the subscription, tracking and Piano state untouched.
        if (error is UserSessionExpiredException) {
            clearSubscriptionUseCase()
            userTracker.onUserChanged(null)
            clearPianoSession()
        }
    }

    private fun clearPianoSession() {
        // Both the composer and the repository are reset, so neither keeps a stale token for a
        // user whose session has expired.
        pianoComposer.userToken(null)
        pianoTokenRepository.setToken(null)
    }

    class UserIsNotLoggedInException(message: String) : Exception(message)
}
