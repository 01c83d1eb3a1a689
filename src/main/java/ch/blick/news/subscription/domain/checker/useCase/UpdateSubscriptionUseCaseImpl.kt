/*
 * Builds a Completable that refreshes subscriptions for a logged-in user. If the feature is
 * disabled, it returns a Completable that is already complete. Otherwise a login check runs first.
 * If that check fails, the stored subscriptions are cleared, the refresh is never subscribed, and
 * the error reaches the subscriber.
 */
package ch.blick.news.subscription.domain.checker.useCase

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.ClearSubscriptionUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.userData.UserData
import io.reactivex.Completable
import timber.log.Timber

internal class UpdateSubscriptionUseCaseImpl(
    private val clearSubscriptionUseCase: ClearSubscriptionUseCase,
    private val subscriptionsRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository
) : UpdateSubscriptionUseCase {

    /**
     * Callers get plain completion here with no refresh, the same signal as a successful update.
     */
    override fun invoke(): Completable {
        if (!SubscriptionDomainConfiguration.isEnabled) {
            Timber.d("Can not update subscription because subscription feature is DISABLED")
            return Completable.complete()
        }

        // stored subscriptions are cleared when the user is not logged in
        return createLoginCheckCompletable()
            .doOnError { clearOnError() }
            .andThen(createUpdateCompletable())
    }

    private fun createLoginCheckCompletable(): Completable {
        // fromCallable turns the thrown UserIsNotLoggedInException into an error signal when
        // subscribed, instead of throwing while the chain is built.
        return Completable.fromCallable(::requireLoggedIn)
    }

    private fun createUpdateCompletable(): Completable {
        // refreshSubscription() is called while invoke builds the chain, but its Completable is
        // subscribed only after the login check completes.
        return subscriptionsRepository.refreshSubscription()
            .doOnError(::logUpdateSubscriptionsNonFatalException)
    }

    @Throws(UpdateSubscriptionUseCase.UserIsNotLoggedInException::class)
    private fun requireLoggedIn() {
        if (!userRepository.isLoggedIn()) throw UpdateSubscriptionUseCase.UserIsNotLoggedInException()
    }

    /**
     * Logs at debug level; doOnError only observes, so the refresh error still reaches the
     * subscriber, and userId prints as null when no user is stored.
     */
    private fun logUpdateSubscriptionsNonFatalException(error: Throwable) {
        val method = "GET"
        val userId = userRepository.getUser()?.sub

        val message = "Method: $method, UserId: $userId"
        Timber.d(SubscriptionCheckerUpdateSubscriptionsException(error, message))
    }

    private fun clearOnError() {
        clearSubscriptionUseCase()
    }

    class SubscriptionCheckerUpdateSubscriptionsException(
        cause: Throwable?,
        message: String
    ) : Exception(
        message,
        cause
    )
}
