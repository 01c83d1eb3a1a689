package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.source.BuildConfigurationSource
import ch.blick.news.configuration.source.ConfigurationSource
import ch.blick.news.configuration.source.MergedSourcesConfiguration

/**
 * Merges the sources in priority order; a later (higher) source overrides an earlier one.
 */
class MergedSourcesConfigurationProvider(private val sources: List<ConfigurationSource>) {

    fun getConfiguration(): MergedSourcesConfiguration {
        val isLoggingEnabled = sources.sortedBy { it.priority.value }
            .filterIsInstance<BuildConfigurationSource>()
            .lastOrNull()
            ?.isLoggingEnabled ?: false
        return MergedSourcesConfiguration(isLoggingEnabled = isLoggingEnabled)
    }
}
