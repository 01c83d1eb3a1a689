/*
 * Declares the scoreboard controller's action type, whose ShowMessage case carries a string
 * resource, its format arguments and an optional snackbar action.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import androidx.annotation.StringRes
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.ui.snackbar.SnackbarAction

sealed interface SportScoreboardControllerAction : WidgetControllerAction {
    class ShowMessage(
        val formatArgs: Array<Any>,
        @StringRes val messageResId: Int,
        val snackbarAction: SnackbarAction?
    ) : SportScoreboardControllerAction
}
