/*
 * Event pairing a fetched Page with a flag for whether the view was visible.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

data class HomePageFetchedEvent(
    val isViewVisible: Boolean,
    val page: Page,
) : HomeViewModelEvent
