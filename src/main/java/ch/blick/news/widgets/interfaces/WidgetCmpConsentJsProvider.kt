/*
 * Declares a provider of an optional consent script as a String.
 */
package ch.blick.news.widgets.interfaces

interface WidgetCmpConsentJsProvider {

    fun getConsentScript(): String?
}
