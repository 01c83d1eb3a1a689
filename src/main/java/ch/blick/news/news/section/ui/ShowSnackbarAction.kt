package ch.blick.news.news.section.ui

import androidx.annotation.StringRes

/**
 * Instructs to show a snackbar with the string resource {@param messageResId}.
 *
 * @param messageResId The message text to show in the snackbar.
 */
data class ShowSnackbarAction(@StringRes val messageResId: Int) : SectionViewModelAction
