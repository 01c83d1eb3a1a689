/*
 * Top-list event that pairs a clicked item with a top-list view model.
 */
package ch.blick.news.widgets.widgets.toplist.ui

data class TopListItemClickEvent(
    val clickedItem: TopListViewModel.Item,
    val viewModel: TopListViewModel,
) : TopListEvent
