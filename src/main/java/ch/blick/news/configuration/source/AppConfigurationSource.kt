/*
 * Configuration source that reports the APP priority, whose value is 0.
 */
package ch.blick.news.configuration.source

import ch.blick.news.configuration.model.ConfigurationPriority

class AppConfigurationSource : ConfigurationSource() {
    override val priority = ConfigurationPriority.APP
}
