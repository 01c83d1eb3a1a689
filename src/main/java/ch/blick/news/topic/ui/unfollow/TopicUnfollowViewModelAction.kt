/*
 * One-off UI events for the topic unfollow dialog: show a snackbar, or close the dialog.
 */
package ch.blick.news.topic.ui.unfollow

import androidx.annotation.StringRes

internal sealed interface TopicUnfollowViewModelAction {
    class ShowSnackbar(
        @StringRes val messageResId: Int,
        vararg val formatArgs: String
    ) : TopicUnfollowViewModelAction

    data object CloseDialog : TopicUnfollowViewModelAction
}
