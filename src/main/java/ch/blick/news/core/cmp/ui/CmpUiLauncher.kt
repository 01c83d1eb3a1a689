/*
 * Opens the OneTrust preference center with a dark-mode setting that follows the activity's
 * current night mode. showPreferenceCenter builds a new OTConfiguration on every call, turning the
 * boolean into the string flag the builder takes.
 */
package ch.blick.news.core.cmp.ui

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import ch.blick.news.base.extensions.isNightMode
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class CmpUiLauncher(private val oneTrustSdk: OTPublishersHeadlessSDK) {

    companion object {
        object DarkMode {
            const val ENABLED: String = "true"
            const val DISABLED: String = "false"
        }
    }

    private fun buildConfiguration(isDarkModeEnabled: Boolean): OTConfiguration {
        return OTConfiguration.OTConfigurationBuilder.newInstance()
            .shouldEnableDarkMode(darkModeValue(isDarkModeEnabled))
            .build()
    }

    @VisibleForTesting
    fun darkModeValue(isDarkModeEnabled: Boolean): String {
        return if (isDarkModeEnabled) {
            DarkMode.ENABLED
        } else {
            DarkMode.DISABLED
        }
    }

    /**
     * Night mode is read at call time, so a theme change takes effect the next time the preference
     * center opens.
     */
    fun showPreferenceCenter(activity: FragmentActivity) {
        val configuration = buildConfiguration(activity.isNightMode())
        oneTrustSdk.showPreferenceCenterUI(activity, configuration)
    }
}
