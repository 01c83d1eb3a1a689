/*
 * An action that carries a list of widget ids, with equality, hashing and toString built on that
 * list as a data class would build them.
 */
package ch.blick.news.news.dossier.ui

class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : DossierViewModelAction {
    override fun equals(other: Any?) =
        when {
            this === other         -> true
            other !is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> false
            // List equality compares elements in order, so ["a", "b"] and ["b", "a"] count as
            // different actions.
            widgetIds != other.widgetIds -> false
            else -> true
        }

    override fun hashCode() = widgetIds.hashCode()

    override fun toString() = "RemoveWidgetsFromWidgetRecyclerViewCacheAction(widgetIds=$widgetIds)"
}
