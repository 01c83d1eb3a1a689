/*
 * Action holding a path, an optional page source and an animation flag.
 */
package ch.blick.news.news.container.ui

data class GoToPathAction(
    val path: String,
    val source: PageReference.Source?,
    val withAnimation: Boolean,
) : NewsContainerViewModelAction
