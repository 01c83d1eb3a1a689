/*
 * Sets a default Firebase Analytics parameter, test_event, with the string "1" or "0".
 * logInitEvent reads the build environment and debug flag from the configuration. shouldLog
 * decides the flag from those values and the logging setting. The resulting one-entry bundle
 * becomes the default event parameters.
 */
package ch.blick.news.tracking.firebase

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.configuration.model.Configuration
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseInitializer (
    private val configuration: Configuration,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    companion object {
        object Keys {
            const val TEST_EVENT = "test_event"
        }

        /**
         * Encodes a Boolean as the string "1" or "0", the form stored in the bundle.
         */
        fun Boolean.toFlag() = if (this) "1" else "0"
    }

    fun logInitEvent() {
        buildEventBundle(
            environment = configuration.build.environment,
            isDebug = configuration.build.isDebug,
        ).let {
            // Firebase Analytics attaches default parameters to events logged after this call, so
            // events logged earlier do not carry the flag.
            firebaseAnalytics.setDefaultEventParameters(it)
        }
    }

    private fun buildEventBundle(
        environment: Environment,
        isDebug: Boolean,
    ): Bundle {
        val shouldLog =
            shouldLog(
                environment = environment,
                isDebug = isDebug,
                isLoggingEnabled = this.configuration.logging.isEnabled,
            )
        return bundleOf(Keys.TEST_EVENT to shouldLog.toFlag())
    }

    @VisibleForTesting
    internal fun shouldLog(environment: Environment, isDebug: Boolean, isLoggingEnabled: Boolean): Boolean {
        return when (environment) {
            // Production is flagged only for debug builds or when logging is enabled; for example,
            // a release build with logging off gives false and the flag "0".
            Environment.PRODUCTION -> isDebug || isLoggingEnabled
            // Staging always yields true, so its events carry "1" whatever the build type.
            Environment.STAGING -> true
        }
    }
}
