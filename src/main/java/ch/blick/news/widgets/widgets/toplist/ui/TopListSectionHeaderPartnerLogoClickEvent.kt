/*
 * Top-list event whose only payload is the view model, with no item, unlike the item click event.
 */
package ch.blick.news.widgets.widgets.toplist.ui

data class TopListSectionHeaderPartnerLogoClickEvent(
    val viewModel: TopListViewModel,
) : TopListEvent
