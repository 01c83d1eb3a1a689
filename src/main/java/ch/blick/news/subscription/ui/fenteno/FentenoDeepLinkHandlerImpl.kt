package ch.blick.news.subscription.ui.fenteno

import android.net.Uri
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.contracts.api.deepLink.FentenoDeepLinkHandler
import io.fenteno.ext.Fenteno
import timber.log.Timber

internal class FentenoDeepLinkHandlerImpl : FentenoDeepLinkHandler {

    override fun setReadyToOpenDeeplink() {
        // When disabled, the Fenteno flag is left untouched.
        if (SubscriptionDomainConfiguration.isEnabled) {
            Fenteno.isReadyToOpenDeeplink = true
        } else {
            Timber.d("Can set readyToOpenDeepLink because subscription feature is DISABLED")
        }
    }

    override fun handleDeepLink(data: Uri): Boolean {
        // With the feature disabled the link is always reported as not handled, without asking
        // Fenteno.
        return if (SubscriptionDomainConfiguration.isEnabled) {
            Fenteno.isDeeplinkHandled(data)
        } else {
            Timber.d("Can not handle Fenteno DeepLink because subscription feature is DISABLED")
            return false
        }
    }
}
