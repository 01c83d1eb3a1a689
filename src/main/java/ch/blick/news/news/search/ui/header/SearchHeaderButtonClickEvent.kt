/*
 * Event carrying the typed query when the user submits a search.
 */
package ch.blick.news.news.search.ui.header

data class SearchHeaderButtonClickEvent(val query: String) : SearchHeaderUiEvent
