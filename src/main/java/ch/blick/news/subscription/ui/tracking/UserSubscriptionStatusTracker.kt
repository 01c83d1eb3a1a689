package ch.blick.news.subscription.ui.tracking

import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.subscription.domain.UserSubscriptionStatus
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.ui.contracts.dependency.tracking.SubscriptionTracker
import java.util.Date

/**
 * Writes subscription details as user properties. A null value is passed on as it is; the call is
 * never skipped.
 */
class UserSubscriptionStatusTracker(
    private val dateFormatter: DateFormatter,
    private val subscriptionTracker: SubscriptionTracker
) {

    fun trackUserStatus(userSubscriptionStatus: UserSubscriptionStatus) {
        subscriptionTracker.trackUserProperty(name = UserProperty.Keys.USER_STATUS, value = userSubscriptionStatus.value)
    }

    /**
     * Sends null when there is no subscription or no expiration date; otherwise the date is
     * formatted with the yyyy-MM-dd pattern.
     */
    fun trackValidUntil(activeSubscription: Subscription?) {
        subscriptionTracker.trackUserProperty(
            name = UserProperty.Keys.SUBSCRIPTION_VALID_UNTIL,
            value = activeSubscription?.expirationDate?.formatDate()
        )
    }

    fun trackProductName(activeSubscription: Subscription?) {
        subscriptionTracker.trackUserProperty(
            name = UserProperty.Keys.PRODUCT_NAME,
            value = activeSubscription?.typeName
        )
    }

    fun trackProductId(activeSubscription: Subscription?) {
        subscriptionTracker.trackUserProperty(
            name = UserProperty.Keys.PRODUCT_ID,
            value = activeSubscription?.typeId
        )
    }

    /**
     * The Boolean goes out as the text "true" or "false", and null when there is no active
     * subscription.
     */
    fun trackTrialStatus(activeSubscription: Subscription?) {
        subscriptionTracker.trackUserProperty(
            name = UserProperty.Keys.IS_TRIAL,
            value = activeSubscription?.isTrial?.toString()
        )
    }

    companion object {
        object UserProperty {
            /**
             * The property names passed to trackUserProperty. Each tracking method writes exactly
             * one of them.
             */
            object Keys {
                const val USER_STATUS = "user_status"
                const val PRODUCT_NAME = "product_name"
                const val PRODUCT_ID = "product_id"
                const val SUBSCRIPTION_VALID_UNTIL = "subscription_valid_until"
                const val IS_TRIAL = "is_trial"
            }
        }
    }

    private fun Date.formatDate(): String? = dateFormatter.formatDate(this, "yyyy-MM-dd")
}
