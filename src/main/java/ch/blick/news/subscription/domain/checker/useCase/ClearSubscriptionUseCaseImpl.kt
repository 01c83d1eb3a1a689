/*
 * Clears the stored subscriptions through the repository while the subscription feature is
 * enabled, and otherwise only logs.
 */
package ch.blick.news.subscription.domain.checker.useCase

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.ClearSubscriptionUseCase
import timber.log.Timber

class ClearSubscriptionUseCaseImpl(private val subscriptionRepository: SubscriptionRepository) :
    ClearSubscriptionUseCase {

    override fun invoke() {
        // The flag is read on each call, so a change takes effect on the next invocation.
        if (SubscriptionDomainConfiguration.isEnabled) {
            subscriptionRepository.clearSubscriptions()
        } else {
            Timber.d("Can not clear subscriptions because subscription feature is DISABLED")
        }
    }
}
