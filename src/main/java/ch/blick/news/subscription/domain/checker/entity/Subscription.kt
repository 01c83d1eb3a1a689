/*
 * Holds one subscription's data, and every field except active may be null.
 */
package ch.blick.news.subscription.domain.checker.entity

import java.util.Date

data class Subscription(
    /**
     * Indicates if subscription is valid at the moment
     * */
    val active: Boolean,
    val expirationDate: Date?,
    val isAutoRenew: Boolean?,
    val isPromotion: Boolean?,
    val isTrial: Boolean?,
    val resourceId: String?,
    val startDate: Date?,
    val type: String?,
    val typeId: String?,
    val typeName: String?
)

/**
 * A shared placeholder. isDefault compares by reference, so only this instance counts as default.
 */
val defaultSubscription = Subscription(true, null, null, null, null, null, null, null, null, null)
