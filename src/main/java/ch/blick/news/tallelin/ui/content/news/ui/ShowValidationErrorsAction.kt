/*
 * Carries visibility flags for the description and media errors, the count used in the description
 * message, and an optional string resource for the media message.
 */
package ch.blick.news.tallelin.ui.content.news.ui

import androidx.annotation.StringRes

data class ShowValidationErrorsAction(
    val descriptionValidationErrorCharactersQuantity: Int,
    val isDescriptionValidationErrorVisible: Boolean,
    val isMediaItemsValidationErrorVisible: Boolean,
    @StringRes val mediaItemsValidationErrorTextResId: Int?,
) : NewsContentViewModelAction()
