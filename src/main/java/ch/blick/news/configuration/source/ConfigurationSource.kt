/*
 * Sealed base type, so its subclasses are limited to this module and each must expose a priority.
 */
package ch.blick.news.configuration.source

import ch.blick.news.configuration.model.ConfigurationPriority

sealed class ConfigurationSource {
    abstract val priority: ConfigurationPriority
}
