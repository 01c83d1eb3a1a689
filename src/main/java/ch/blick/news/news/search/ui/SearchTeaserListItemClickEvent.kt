/*
 * Search view-model event for a clicked result teaser. SearchTrackingEventDispatcher skips it when
 * searchPage is null and sends the model's link as the title.
 */
package ch.blick.news.news.search.ui

import ch.blick.news.news.search.data.model.SearchPage
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel

data class SearchTeaserListItemClickEvent(
    val model: TeaserListItemModel,
    val searchPage: SearchPage?,
    val searchQuery: String
) : SearchViewModelEvent
