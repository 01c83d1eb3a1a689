/*
 * Section view model action carrying a list of widget ids; as a data class it compares by list
 * contents.
 */
package ch.blick.news.news.section.ui

data class RemoveWidgetsFromWidgetRecyclerViewCacheAction(
    val widgetIds: List<String>
) : SectionViewModelAction
