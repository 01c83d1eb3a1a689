/*
 * Read-only settings contract for widget code: build flags, base URLs, language and a nested
 * holder for the SeldaTo URL.
 */
package ch.blick.news.widgets.config

import ch.blick.news.base.configuration.enums.Language

interface WidgetConfiguration {
    val isDebug: Boolean
    val isTestEnvironment: Boolean
    val apiUrl: String
    val webUrl: String
    val seldaToConfiguration: SeldaToConfiguration
    val language: Language

    interface SeldaToConfiguration {
        val seldaToUrl: String
    }
}
