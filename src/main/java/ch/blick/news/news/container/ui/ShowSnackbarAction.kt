/*
 * A NewsContainerViewModelAction carrying an Android string resource id, which lint checks through
 * @StringRes.
 */
package ch.blick.news.news.container.ui

import androidx.annotation.StringRes

data class ShowSnackbarAction(@StringRes val messageResId: Int) : NewsContainerViewModelAction
