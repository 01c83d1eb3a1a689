/*
 * Search view-model action carrying the ids of widgets to drop from the cache.
 */
package ch.blick.news.news.search.ui

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : SearchViewModelAction
