/*
 * Declares the contract that turns a nullable active subscription and a login flag into a user
 * subscription status.
 */
package ch.blick.news.subscription.domain.contracts.api.provider

import ch.blick.news.subscription.domain.UserSubscriptionStatus
import ch.blick.news.subscription.domain.checker.entity.Subscription

interface UserSubscriptionStatusProvider {
    fun resolveStatus(activeSubscription: Subscription?, isUserLoggedIn: Boolean): UserSubscriptionStatus
}
