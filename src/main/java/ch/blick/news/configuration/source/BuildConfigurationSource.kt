/*
 * Configuration source at BUILD priority that carries a logging flag, which defaults to false.
 */
package ch.blick.news.configuration.source

import ch.blick.news.configuration.model.ConfigurationPriority

class BuildConfigurationSource(val isLoggingEnabled: Boolean = false) : ConfigurationSource() {
    override val priority = ConfigurationPriority.BUILD
}
