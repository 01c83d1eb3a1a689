/*
 * Combines the stored subscription stream with the logged-in flag and, on every change of either,
 * resolves a user status and passes it, along with the subscription details, to the tracker. The
 * observe call starts the pipeline, and its subscription is kept in a CompositeDisposable.
 * applySubscriptionState holds the per-emission logic and can also be called directly.
 */
package ch.blick.news.subscription.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.util.Optional
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.tracking.UserSubscriptionStatusTracker
import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

internal class SubscriptionStateObserver(
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository,
    private val userSubscriptionStatusProvider: UserSubscriptionStatusProvider,
    private val userSubscriptionStatusTracker: UserSubscriptionStatusTracker,
) {

    private val disposables = CompositeDisposable()

    fun observe() {
        // combineLatest waits until both sources have emitted once, then fires again on each
        // emission of either, so a login change re-runs tracking with the latest subscription.
        Observable.combineLatest(
            subscriptionRepository.observeSubscription(),
            userRepository.observeLoggedIn(),
            BiFunction { activeSubscription: Optional<Subscription>, isUserLoggedIn: Boolean ->
                ActiveSubscriptionAndIsUserLoggedIn(
                    activeSubscription.value,
                    isUserLoggedIn,
                )
            }
        ).subscribe(
            { (activeSubscription, isUserLoggedIn) ->
                applySubscriptionState(activeSubscription, isUserLoggedIn)
            },
            Timber::e
        ).addTo(disposables)
    }

    @VisibleForTesting
    fun applySubscriptionState(activeSubscription: Subscription?, isUserLoggedIn: Boolean) {
        // Status is resolved and tracked even when the feature is disabled; only the detail
        // tracking below depends on the flag.
        updateStatus(activeSubscription, isUserLoggedIn)
        if (SubscriptionDomainConfiguration.isEnabled) {
            // Each tracker call receives the same nullable subscription, so a null means no active
            // subscription is passed through as is.
            userSubscriptionStatusTracker.trackTrialStatus(activeSubscription)
            userSubscriptionStatusTracker.trackProductId(activeSubscription)
            userSubscriptionStatusTracker.trackProductName(activeSubscription)
            userSubscriptionStatusTracker.trackValidUntil(activeSubscription)
        }
    }

    private fun updateStatus(activeSubscription: Subscription?, isUserLoggedIn: Boolean) {
        // The provider decides the status from both inputs, and also only hands it to the tracker,
        // so the resolved value is not returned.
        userSubscriptionStatusProvider.resolveStatus(activeSubscription, isUserLoggedIn).also { status ->
            userSubscriptionStatusTracker.trackUserStatus(status)
        }
    }

    /**
     * Pairs the two combined values so the subscriber lambda can destructure them.
     */
    data class ActiveSubscriptionAndIsUserLoggedIn(
        val activeSubscription: Subscription?,
        val isUserLoggedIn: Boolean,
    )
}
