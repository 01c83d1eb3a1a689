/*
 * Binds a gift link sharing bottom sheet fragment into a one-argument Kotlin callback. Depending
 * on the index fixed at construction, it forwards either a close click with its View or an FAQ
 * click with a String.
 */
package app.pelneto;

import android.view.View;

import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public final class PelneToSheetFunction implements Function1 {
    public final int index;
    public final ArticleGiftLinkSharingBottomSheetDialogFragment fragment;

    /**
     * Index 0 selects the close click. Any other value selects the FAQ click, so invoke casts its
     * argument to String and must be given text rather than a View.
     */
    public PelneToSheetFunction(ArticleGiftLinkSharingBottomSheetDialogFragment articleGiftLinkSharingBottomSheetDialogFragment, int i) {
        this.index = i;
        this.fragment = articleGiftLinkSharingBottomSheetDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function
    public final Object invoke(Object obj) {
        ArticleGiftLinkSharingBottomSheetDialogFragment articleGiftLinkSharingBottomSheetDialogFragment = this.fragment;
        switch (this.index) {
            case 0:
                return ArticleGiftLinkSharingBottomSheetDialogFragment.dispatchCloseClick(articleGiftLinkSharingBottomSheetDialogFragment, (View) obj);
            default:
                return ArticleGiftLinkSharingBottomSheetDialogFragment.dispatchFaqClick(articleGiftLinkSharingBottomSheetDialogFragment, (String) obj);
        }
    }
}
