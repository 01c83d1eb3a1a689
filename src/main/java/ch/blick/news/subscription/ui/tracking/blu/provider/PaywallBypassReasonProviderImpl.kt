package ch.blick.news.subscription.ui.tracking.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.extensions.isDefault
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.tracking.blu.provider.PaywallBypassReasonProvider
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason

internal class PaywallBypassReasonProviderImpl(
    private val subscriptionRepository: SubscriptionRepository,
) : PaywallBypassReasonProvider {

    private fun fetchSubscription(): Subscription? = subscriptionRepository.getCurrentSubscription()

    /**
     * Order matters: a shown paywall never reports a bypass, and a real subscription outranks a
     * gift.
     */
    override fun getBypassReason(isGifted: Boolean, isPaywallShown: Boolean): PaywallBypassReason? {
        return when {
            isPaywallShown -> null
            isSubscribed(fetchSubscription())                -> PaywallBypassReason.USER_SUBSCRIBED
            isGifted                                         -> PaywallBypassReason.GIFT
            // Reached only when neither subscribed nor gifted. The repository is queried a second
            // time here.
            isCheckerError(fetchSubscription())              -> PaywallBypassReason.SUBSCRIPTION_CHECKER_ERROR
            else -> null
        }
    }

    /**
     * A null subscription is neither an error nor subscribed, so it falls through to null.
     */
    @VisibleForTesting
    fun isCheckerError(activeSubscription: Subscription?): Boolean =
        activeSubscription?.isDefault() == true

    @VisibleForTesting
    fun isSubscribed(activeSubscription: Subscription?): Boolean =
        activeSubscription?.isDefault() == false
}
