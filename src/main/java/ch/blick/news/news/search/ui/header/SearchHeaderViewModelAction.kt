/*
 * Sealed set of commands from the view model, matched exhaustively by the view.
 */
package ch.blick.news.news.search.ui.header

sealed interface SearchHeaderViewModelAction
