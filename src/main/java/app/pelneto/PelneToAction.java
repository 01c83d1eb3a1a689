/*
 * Wraps a gift link sharing view model as an Rx Action whose run calls one of two static
 * hide-loading hooks, chosen by the index passed at construction.
 */
package app.pelneto;

import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;

import io.reactivex.functions.Action;

public final class PelneToAction implements Action {
    public final int index;
    public final ArticleGiftLinkSharingBottomSheetDialogViewModel viewModel;

    /**
     * Only 0 selects hideLoadingAction. Every other int, negative values included, selects
     * hideLoadingAction2.
     */
    public PelneToAction(ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel, int i) {
        this.index = i;
        this.viewModel = articleGiftLinkSharingBottomSheetDialogViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel = this.viewModel;
        switch (this.index) {
            case 0:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.hideLoadingAction(articleGiftLinkSharingBottomSheetDialogViewModel);
                return;
            default:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.hideLoadingAction2(articleGiftLinkSharingBottomSheetDialogViewModel);
                return;
        }
    }
}
