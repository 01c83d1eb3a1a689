/*
 * Marker for search events; SearchTrackingEventDispatcher selects the stream's events by this
 * type.
 */
package ch.blick.news.news.search.ui

import ch.blick.news.news.interfaces.NewsEvent

interface SearchViewModelEvent : NewsEvent
