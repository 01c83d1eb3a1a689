/*
 * Action asking the view to show a snackbar with the given string resource.
 */
package ch.blick.news.news.commenting.ui.comment

import androidx.annotation.StringRes

data class ShowSnackbarAction(@StringRes val messageResId: Int) : CommentViewModelAction()
