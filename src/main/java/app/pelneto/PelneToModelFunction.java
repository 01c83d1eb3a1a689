/*
 * Gives a gift link sharing view model single-argument Kotlin callbacks for the stages of loading
 * a gift link. Indices 0 and 1 receive a subscription's Disposable, 2 to 4 a GiftLinkModel, and
 * any other value an AvailableGiftLinkSharesModel. The index fixed at construction decides both
 * the handler and the cast, so a callback wired to the wrong stream fails with a
 * ClassCastException. CallbackDispatcher passes instances of this class as the payload for its
 * index 0 to 3 handlers.
 */
package app.pelneto;

import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel;
import ch.blick.news.news.subscription.pelneto.data.model.GiftLinkModel;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class PelneToModelFunction implements Function1 {
    public final int index;
    public final ArticleGiftLinkSharingBottomSheetDialogViewModel viewModel;

    /**
     * Any int is accepted. Values below 0 or above 4 all reach onAvailableSharesLoaded.
     */
    public PelneToModelFunction(ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel, int i) {
        this.index = i;
        this.viewModel = articleGiftLinkSharingBottomSheetDialogViewModel;
    }

    @Override // kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function
    public final Object invoke(Object obj) {
        ArticleGiftLinkSharingBottomSheetDialogViewModel articleGiftLinkSharingBottomSheetDialogViewModel = this.viewModel;
        // Each handler is static, takes the stored view model first, and its return value is
        // passed back unchanged.
        switch (this.index) {
            case 0:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.showLoadingOnDisposeAlt(articleGiftLinkSharingBottomSheetDialogViewModel, (Disposable) obj);
            case 1:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.showLoadingOnDispose(articleGiftLinkSharingBottomSheetDialogViewModel, (Disposable) obj);
            case 2:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.onGiftLinkAvailable(articleGiftLinkSharingBottomSheetDialogViewModel, (GiftLinkModel) obj);
            case 3:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.onGiftLinkLoaded(articleGiftLinkSharingBottomSheetDialogViewModel, (GiftLinkModel) obj);
            case 4:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.onGiftLinkSharesLoaded(articleGiftLinkSharingBottomSheetDialogViewModel, (GiftLinkModel) obj);
            default:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.onAvailableSharesLoaded(articleGiftLinkSharingBottomSheetDialogViewModel, (AvailableGiftLinkSharesModel) obj);
        }
    }
}
