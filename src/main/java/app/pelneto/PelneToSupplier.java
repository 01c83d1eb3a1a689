/*
 * Exposes three no-argument actions of a gift link sharing view model as Kotlin Function0 values.
 * Index 0 handles a paywall click, 1 retries loading the gift link, and any other value calls
 * retryLoadGiftLinkWrapper.
 */
package app.pelneto;

import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;

import kotlin.jvm.functions.Function0;

public final class PelneToSupplier implements Function0 {
    public final int index;
    public final ArticleGiftLinkSharingBottomSheetDialogViewModel viewModel;

    public PelneToSupplier(ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel, int i) {
        this.index = i;
        this.viewModel = articleGiftLinkSharingBottomSheetDialogViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel = this.viewModel;
        // Nothing is cached. Each invoke calls the static method again with the stored view model
        // and returns its result.
        switch (this.index) {
            case 0:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.handlePaywallClick(articleGiftLinkSharingBottomSheetDialogViewModel);
            case 1:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.retryLoadGiftLink(articleGiftLinkSharingBottomSheetDialogViewModel);
            default:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.retryLoadGiftLinkWrapper(articleGiftLinkSharingBottomSheetDialogViewModel);
        }
    }
}
