/*
 * Search view-model event carrying the submitted query, which SearchTrackingEventDispatcher passes
 * to its tracker.
 */
package ch.blick.news.news.search.ui

data class SearchSubmittedEvent(val query: String) : SearchViewModelEvent
