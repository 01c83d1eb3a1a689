/*
 * Reads ad settings from a deep link URI's query parameters and applies them. A display_ad_key and
 * display_ad_value pair becomes a global ad context keyword in GalviLin. The admimmersive value
 * sets the shared immersive mode in NewsConfiguration. The two settings are extracted and applied
 * independently, so a link may carry either one, both or neither.
 */
package ch.blick.news.news.container.domain.ads

import android.net.Uri
import androidx.annotation.VisibleForTesting
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.valneza.ringieradsdk.GalviLin
import timber.log.Timber

class AdsDeepLinkHandler(
    private val newsConfiguration: NewsConfiguration,
) {

    fun handleDeepLink(adsDeepLink: NewsContainerActivity.AdsDeepLink) {
        val uri = adsDeepLink.uri

        val globalKeyword = extractKeyword(uri)
        // Applied only when a keyword was found; otherwise nothing changes.
        globalKeyword?.run(::applyGlobalKeyword)

        val immersiveMode = extractImmersiveMode(uri)
        immersiveMode?.run(::applyImmersiveMode)
    }

    @VisibleForTesting
    fun extractKeyword(uri: Uri): GlobalKeyword? {
        val key = uri.getQueryParameter(Keys.KEY)
        val value = uri.getQueryParameter(Keys.VALUE)

        // Both parameters must be present and non-blank. For example, key "section" with value " "
        // yields null, so no keyword is set.
        return if (key != null && key.isNotBlank() && value != null && value.isNotBlank()) {
            GlobalKeyword(key, value)
        } else {
            null
        }
    }

    @VisibleForTesting
    fun extractImmersiveMode(uri: Uri): NewsConfiguration.Ui.ImmersiveMode? {
        val immersiveModeValue = uri.getQueryParameter(Keys.IMMERSIVE_MODE)
        return parseImmersiveMode(immersiveModeValue)
    }

    @VisibleForTesting
    fun parseImmersiveMode(value: String?): NewsConfiguration.Ui.ImmersiveMode? {
        // "1" forces immersive mode and "0" forces non-immersive. A missing parameter returns null
        // and leaves the current mode unchanged. Any other value, such as "2", falls back to AUTO
        // and overwrites the current mode.
        return when (value) {
            Values.FORCED -> NewsConfiguration.Ui.ImmersiveMode.FORCE_IMMERSIVE
            Values.NON_FORCED -> NewsConfiguration.Ui.ImmersiveMode.FORCE_NON_IMMERSIVE
            null -> null
            else -> {
                Timber.Forest.d("Fallback ImmersiveMode AUTO because the input is unknown value:$value")
                NewsConfiguration.Ui.ImmersiveMode.AUTO
            }
        }
    }

    @VisibleForTesting
    fun applyGlobalKeyword(globalKeyword: GlobalKeyword) {
        val key = globalKeyword.key
        val value = globalKeyword.value

        GalviLin.addContextKeyword(key, value)

        Timber.Forest.d("Set Ad Global Keyword. key:$key, value:$value")
    }

    @VisibleForTesting
    fun applyImmersiveMode(immersiveMode: NewsConfiguration.Ui.ImmersiveMode) {
        // This mutates the shared configuration, so every reader of newsConfiguration.ui sees the
        // new mode afterwards.
        newsConfiguration.ui.immersiveMode = immersiveMode

        Timber.Forest.d("Set immersive mode to $immersiveMode")
    }

    companion object {
        /**
         * Query parameter names read from the deep link URI.
         */
        object Keys {
            const val KEY = "display_ad_key"
            const val VALUE = "display_ad_value"
            const val IMMERSIVE_MODE = "admimmersive"
        }

        /**
         * Accepted admimmersive values; any other non-null value maps to AUTO.
         */
        object Values {
            const val FORCED = "1"
            const val NON_FORCED = "0"
        }
    }

    @VisibleForTesting
    data class GlobalKeyword(
        val key: String,
        val value: String,
    )
}
