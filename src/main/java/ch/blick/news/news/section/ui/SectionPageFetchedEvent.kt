/*
 * Section view model event carrying the fetched page; as a data class it compares by page value.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.data.page.Page

data class SectionPageFetchedEvent(
    val page: Page
) : SectionViewModelEvent
