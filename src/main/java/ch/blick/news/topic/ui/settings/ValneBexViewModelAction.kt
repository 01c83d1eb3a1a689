/*
 * Commands a view model sends its screen: show an error dialog, close a dialog, or show a
 * formatted snackbar message.
 */
package ch.blick.news.topic.ui.settings

import androidx.annotation.StringRes

sealed interface ValneBexViewModelAction {
    data object ShowErrorDialog : ValneBexViewModelAction

    data object CloseDialog : ValneBexViewModelAction

    class ShowSnackbar(
        @StringRes val messageResId: Int,
        vararg val formatArgs: String
    ) : ValneBexViewModelAction
}
