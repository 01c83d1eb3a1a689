/*
 * Adapts CmpConsentJsProvider to the widget module's consent-script contract, creating a fresh
 * wrapper on each call.
 */
package ch.blick.news.submodule.widget.blu.mapper

import ch.blick.news.core.cmp.blu.provider.CmpConsentJsProvider
import ch.blick.news.widgets.interfaces.WidgetCmpConsentJsProvider

class WidgetCmpConsentJsProviderMapper {

    fun getWidgetCmpConsentJsProvider(cmpConsentJsProvider: CmpConsentJsProvider) =
        object : WidgetCmpConsentJsProvider {
            // Returns exactly what getConsentJs returns, including null.
            override fun getConsentScript(): String? = cmpConsentJsProvider.getConsentJs()
        }
}
