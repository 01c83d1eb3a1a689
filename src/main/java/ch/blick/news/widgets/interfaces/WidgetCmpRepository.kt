/*
 * Declares a single query for whether consent is currently given.
 */
package ch.blick.news.widgets.interfaces

interface WidgetCmpRepository {

    fun hasConsent(): Boolean
}
