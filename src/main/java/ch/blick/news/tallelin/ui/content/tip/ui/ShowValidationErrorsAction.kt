/*
 * Carries whether the description error shows and the count fed into its plural message.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

data class ShowValidationErrorsAction(
    val descriptionValidationErrorCharactersQuantity: Int,
    val isDescriptionValidationErrorVisible: Boolean,
) : TipContentViewModelAction()
