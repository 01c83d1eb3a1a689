/*
 * Declares the single start-up entry point for subscription functionality.
 */
package ch.blick.news.subscription.ui.contracts.api.initializer

interface SubscriptionInitializer {

    fun initialize()
}
