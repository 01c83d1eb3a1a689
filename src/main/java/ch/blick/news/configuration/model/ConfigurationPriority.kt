/*
 * Ranks configuration sources by number: APP is 0, BUILD is 1.
 */
package ch.blick.news.configuration.model

enum class ConfigurationPriority(val value: Int) {
    APP(0),
    BUILD(1)
}
