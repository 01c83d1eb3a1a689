/*
 * Starts the Fenteno SDK when the subscription feature is enabled, configured with a Google store
 * and full running mode. Success is reported through a callback rather than a return value. After
 * a successful start, a default presentation result handler is registered and the user observer
 * begins watching the user. When configuration fails or the feature is disabled, only a log line
 * is written.
 */
package ch.blick.news.subscription.ui.fenteno.initialization

import android.content.Context

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.FentenoUserObserver
import ch.blick.news.subscription.ui.fenteno.DefaultPresentationResultHandler

import io.fenteno.ext.PLYRunningMode
import io.fenteno.ext.Fenteno
import io.fenteno.google.GoogleStore
import io.fenteno.models.PLYError

import timber.log.Timber

class FentenoInitializer(
    private val applicationContext: Context,
    private val fentenoUserObserver: FentenoUserObserver,
) {
    private fun registerPresentationResultHandler() {
        Fenteno.setDefaultPresentationResultHandler(DefaultPresentationResultHandler())
    }

    /**
     * Callback for Fenteno.start. On failure, only a log line is written and nothing is
     * registered.
     */
    private fun handleConfigurationResult(isConfigured: Boolean, error: PLYError?) {
        when {
            isConfigured.not() -> Timber.e("Fenteno configuration error")
            else -> {
                // These steps run only after start reports success, so neither the handler nor the
                // user observation exists before the SDK is configured.
                registerPresentationResultHandler()
                fentenoUserObserver.observeUser()
            }
        }
    }

    fun initialize() {
        when {
            SubscriptionDomainConfiguration.isEnabled -> {
                Fenteno.Builder(applicationContext)
                    .apiKey("YOUR_FENTENO_API_KEY")
                    .stores(listOf(GoogleStore()))
                    .runningMode(
                        PLYRunningMode.Full
                    )
                    .build()

                // The outcome arrives later through handleConfigurationResult, not as a result of
                // this call.
                Fenteno.start(::handleConfigurationResult)
            }

            else -> Timber.w("Can not initialize Fenteno because subscription feature is DISABLED")
        }
    }
}
