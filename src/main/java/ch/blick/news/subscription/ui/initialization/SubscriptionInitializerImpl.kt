/*
 * Runs the two start-up steps of subscription support in a fixed order. The Fenteno setup comes
 * first and is guarded by SubscriptionDomainConfiguration.isEnabled. The subscription state
 * observer is started after it.
 */
package ch.blick.news.subscription.ui.initialization

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.SubscriptionStateObserver
import ch.blick.news.subscription.ui.contracts.api.initializer.SubscriptionInitializer
import ch.blick.news.subscription.ui.fenteno.initialization.FentenoInitializer
import timber.log.Timber

internal class SubscriptionInitializerImpl(
    private val fentenoInitializer: FentenoInitializer,
    private val subscriptionStateObserver: SubscriptionStateObserver,
) : SubscriptionInitializer {

    override fun initialize() {
        // Fenteno is set up only while the feature is enabled.
        if (SubscriptionDomainConfiguration.isEnabled) {
            fentenoInitializer.initialize()
        } else {
            Timber.d("Can not initialize subscription functionality because it is disabled")
        }
        // This runs after the flag check whatever its outcome, so subscription state is observed
        // even when Fenteno was never initialized.
        subscriptionStateObserver.observe()
    }
}
