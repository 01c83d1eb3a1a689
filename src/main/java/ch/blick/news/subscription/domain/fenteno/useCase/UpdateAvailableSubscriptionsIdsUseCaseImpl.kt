/*
 * Syncs purchases through the subscription repository when the subscription feature is enabled,
 * and otherwise only logs and finishes at once.
 */
package ch.blick.news.subscription.domain.fenteno.useCase

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateAvailableSubscriptionsIdsUseCase
import io.reactivex.Completable
import timber.log.Timber

internal class UpdateAvailableSubscriptionsIdsUseCaseImpl(
    private val subscriptionRepository: SubscriptionRepository
) : UpdateAvailableSubscriptionsIdsUseCase {
    override operator fun invoke(): Completable {
        return if (SubscriptionDomainConfiguration.isEnabled) {
            subscriptionRepository.syncPurchases()
        } else {
            Timber.d("Can not update subscription because subscription feature is DISABLED")
            // Completing instead of failing lets the caller's chain carry on normally while the
            // feature is off, even though no purchases were synced.
            Completable.complete()
        }
    }
}
