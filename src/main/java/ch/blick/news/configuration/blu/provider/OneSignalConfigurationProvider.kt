package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration
import com.onesignal.debug.LogLevel

internal class OneSignalConfigurationProvider {

    internal fun getOneSignalConfiguration(loggingConfiguration: Configuration.Logging): Configuration.OneSignal =
        Configuration.OneSignal(
            appId = APP_ID,
            locationShared = false,
            logCatLevel = if (loggingConfiguration.isEnabled) LogLevel.VERBOSE else LogLevel.NONE,
        )

    companion object {
        private const val APP_ID = ""
    }
}
