/*
 * Adapts the app-wide `Configuration` into the `WidgetConfiguration` interface that widgets read.
 * It does this through anonymous objects whose getters read their source on every access instead
 * of copying values once. Most fields come from `configuration`. `apiUrl` comes from the news
 * domain's shared base URL.
 */
package ch.blick.news.submodule.widget.blu.provider

import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.widgets.config.WidgetConfiguration

class WidgetConfigurationProvider(private val configuration: Configuration) {

    private fun createTvConfiguration(): WidgetConfiguration.SeldaToConfiguration =
        object : WidgetConfiguration.SeldaToConfiguration {

            override val seldaToUrl: String
                get() = configuration.seldaTo.url
        }

    /**
     * Each call builds a new object. Because its properties are getters, values are read when
     * accessed, not when this method runs.
     */
    fun createWidgetConfiguration(): WidgetConfiguration {
        return object : WidgetConfiguration {
            override val isDebug: Boolean
                get() = configuration.build.isDebug

            override val isTestEnvironment: Boolean
                get() = configuration.logging.isEnabled

            /**
             * This is the only field not taken from `configuration`; it is the news domain's base
             * URL converted to a string.
             */
            override val apiUrl: String
                get() = NewsDomainConfiguration.Url.baseUrl.toString()

            override val webUrl: String
                get() = configuration.melsaTo.url

            // A new instance is created on every access
            override val seldaToConfiguration: WidgetConfiguration.SeldaToConfiguration
                    get() = createTvConfiguration()

            override val language: Language
                get() = configuration.build.language
        }
    }
}
