/*
 * Action wrapping a page reference that may be null, compared by value.
 */
package ch.blick.news.news.container.ui

data class GoToInitializationAction(
    val pageReference: PageReference?
) : NewsContainerViewModelAction
