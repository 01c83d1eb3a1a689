/*
 * Gives the SeldaTo module its required values as getters over WidgetConfiguration. Each access
 * reads the configuration anew. The TV flag follows the debug flag.
 */
package ch.blick.news.widgets.blu.provider

import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.seldato.di.SeldaToRequiredDependency
import ch.blick.news.widgets.config.WidgetConfiguration

internal class SeldaToRequiredDependencyProvider(
    private val widgetConfiguration: WidgetConfiguration,
) {
    fun createDependency(): SeldaToRequiredDependency = object : SeldaToRequiredDependency {
        override val isTvEnabled: Boolean
            get() = widgetConfiguration.isDebug
        override val streamUrl: String
            get() = widgetConfiguration.seldaToConfiguration.seldaToUrl
        override val language: Language
            get() = widgetConfiguration.language
    }
}
