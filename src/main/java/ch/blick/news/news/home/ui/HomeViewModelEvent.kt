/*
 * Sealed marker interface for home view model events, extending the shared Event type.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.base.event.Event

sealed interface HomeViewModelEvent : Event
