package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.preference.Preference
import ch.blick.news.configuration.model.Configuration

/**
 * The debug screen stores the chosen environment's name as the preference identifier; production
 * is the default.
 */
class PianoConfigurationProvider(private val preference: Preference) {

    enum class PianoEnvironment { PRODUCTION, STAGING }

    internal fun getPianoConfiguration(): Configuration.Piano =
        when (PianoEnvironment.entries.firstOrNull { it.name == preference.identifier }) {
            PianoEnvironment.STAGING -> Staging.configuration
            else -> Production.configuration
        }

    companion object {
        private val cxense = Configuration.Piano.Cxense(apiKey = "", dmpPushPersistentId = "", username = "")

        object Production {
            val configuration = Configuration.Piano(
                appId = "",
                clientEndpoint = "https://buy.piano.example/",
                cxense = cxense,
                endpoint = Configuration.Piano.Endpoint.PRODUCTION,
                isDebugEnabled = false,
                siteId = "",
            )
        }

        object Staging {
            val configuration = Configuration.Piano(
                appId = "",
                clientEndpoint = "https://sandbox.piano.example/",
                cxense = cxense,
                endpoint = Configuration.Piano.Endpoint.SANDBOX,
                isDebugEnabled = true,
                siteId = "",
            )
        }
    }
}
