/*
 * Action carrying a search query string; the class itself does not validate it.
 */
package ch.blick.news.news.container.ui

data class GoToSearchAction(
    val query: String
) : NewsContainerViewModelAction
