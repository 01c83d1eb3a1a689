package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class LoggingConfigurationProvider(
    private val mergedSourcesConfigurationProvider: MergedSourcesConfigurationProvider,
) {

    internal fun getLoggingConfiguration(buildConfiguration: Configuration.Build): Configuration.Logging {
        val isEnabled = buildConfiguration.isDebug || mergedSourcesConfigurationProvider.getConfiguration().isLoggingEnabled
        return Configuration.Logging(
            isEnabled = isEnabled,
            isLogcatRecordingEnabled = isEnabled,
        )
    }
}
