/*
 * Holds the logging flag in a data class with value equality.
 */
package ch.blick.news.configuration.source

data class MergedSourcesConfiguration(val isLoggingEnabled: Boolean)
