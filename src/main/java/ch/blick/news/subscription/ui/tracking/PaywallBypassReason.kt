package ch.blick.news.subscription.ui.tracking

/**
 * Represents the reason why a user bypassed the paywall or was given access without payment.
 */
enum class PaywallBypassReason {
    GIFT,
    /**
     * Chosen when the active subscription is a default one rather than null or a real one.
     */
    SUBSCRIPTION_CHECKER_ERROR,
    USER_SUBSCRIBED
}
