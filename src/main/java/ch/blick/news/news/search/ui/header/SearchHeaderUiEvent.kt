/*
 * Sealed root for search header events, so handlers can match exhaustively.
 */
package ch.blick.news.news.search.ui.header

import ch.blick.news.base.event.UiEvent

sealed interface SearchHeaderUiEvent : UiEvent
