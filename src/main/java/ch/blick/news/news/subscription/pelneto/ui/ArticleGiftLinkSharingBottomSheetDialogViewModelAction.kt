/*
 * One-off commands from the gift link sheet's view model, of which CloseDialog is the only one.
 */
package ch.blick.news.news.subscription.pelneto.ui

sealed interface ArticleGiftLinkSharingBottomSheetDialogViewModelAction {
    data object CloseDialog : ArticleGiftLinkSharingBottomSheetDialogViewModelAction
}
