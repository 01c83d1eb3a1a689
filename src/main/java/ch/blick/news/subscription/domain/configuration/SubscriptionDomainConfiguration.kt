/*
 * Exposes a subscription domain switch whose getter always returns true.
 */
package ch.blick.news.subscription.domain.configuration

object SubscriptionDomainConfiguration {

    val isEnabled: Boolean
        get() = true
}
