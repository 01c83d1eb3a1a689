/*
 * Declares the single dismiss callback a change-subscription screen controller must provide.
 */
package ch.blick.news.news.subscription.changeSubscription.interfaces

interface ChangeSubscriptionScreenController {
    fun dismiss()
}
