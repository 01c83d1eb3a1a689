/*
 * Home view model action holding a list of widget id strings; equality compares the whole list.
 */
package ch.blick.news.news.home.ui

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(val widgetIds: List<String>) : HomeViewModelAction
