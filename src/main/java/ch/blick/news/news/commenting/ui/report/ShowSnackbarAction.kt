/*
 * Asks the dialog to show this string resource in a short snackbar.
 */
package ch.blick.news.news.commenting.ui.report

import androidx.annotation.StringRes

data class ShowSnackbarAction(
    @StringRes val messageResId: Int,
) : CommentReportViewModelAction()
