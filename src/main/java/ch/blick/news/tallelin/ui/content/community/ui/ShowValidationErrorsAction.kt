package ch.blick.news.tallelin.ui.content.community.ui

import androidx.annotation.StringRes

/**
 * Built by showValidationErrors. The character count is zero when the description is valid, and
 * the resource id is null when at least one media item exists.
 */
data class ShowValidationErrorsAction(
    val descriptionValidationErrorCharactersQuantity: Int,
    val isDescriptionValidationErrorVisible: Boolean,
    val isMediaItemsValidationErrorVisible: Boolean,
    @StringRes val mediaItemsValidationErrorTextResId: Int?
) : CommunityContentViewModelAction()
