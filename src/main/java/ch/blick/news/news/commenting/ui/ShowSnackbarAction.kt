/*
 * Asks the UI to show a snackbar whose text comes from a string resource ID.
 */
package ch.blick.news.news.commenting.ui

import androidx.annotation.StringRes

data class ShowSnackbarAction(
    @StringRes val messageResId: Int
) : CommentingViewModelAction
