/*
 * Action carrying a string resource id, which the @StringRes annotation lets lint check at call
 * sites.
 */
package ch.blick.news.news.home.ui

import androidx.annotation.StringRes

data class ShowSnackbarAction(@StringRes val messageResId: Int): HomeViewModelAction
