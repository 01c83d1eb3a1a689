/*
 * Commands the share view model sends to its dialog; CloseDialog is the only one.
 */
package ch.blick.news.base.share.ui

sealed interface ShareBottomSheetDialogViewModelAction {

    data object CloseDialog : ShareBottomSheetDialogViewModelAction
}
