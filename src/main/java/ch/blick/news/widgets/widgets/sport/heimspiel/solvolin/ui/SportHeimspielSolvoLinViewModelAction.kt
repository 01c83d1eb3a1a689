/*
 * Sealed set of actions carried by the view model's getActions stream.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui

sealed interface SportHeimspielSolvoLinViewModelAction {
    object ReloadWebView : SportHeimspielSolvoLinViewModelAction
}
