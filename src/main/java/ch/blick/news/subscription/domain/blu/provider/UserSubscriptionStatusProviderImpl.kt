/*
 * Maps login state and the active subscription to a status by checking login first, then whether a
 * subscription is present, then whether it is the shared default placeholder.
 */
package ch.blick.news.subscription.domain.blu.provider

import ch.blick.news.subscription.domain.UserSubscriptionStatus
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.extensions.isDefault
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider

class UserSubscriptionStatusProviderImpl : UserSubscriptionStatusProvider {
    override fun resolveStatus(
        activeSubscription: Subscription?,
        isUserLoggedIn: Boolean
    ): UserSubscriptionStatus {

        // Login is checked first, so a logged-out user is NOT_LOGGED_IN even when a subscription
        // is passed.
        if (!isUserLoggedIn) return UserSubscriptionStatus.NOT_LOGGED_IN

        if (activeSubscription == null) {
            return UserSubscriptionStatus.NOT_SUBSCRIBED
        }

        // Only the exact defaultSubscription instance matches here, so an equal copy ends up as
        // SUBSCRIBED.
        if (activeSubscription.isDefault()) {
            return UserSubscriptionStatus.NOT_SPECIFIED
        }

        return UserSubscriptionStatus.SUBSCRIBED
    }
}
