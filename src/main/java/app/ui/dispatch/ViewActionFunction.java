/*
 * Adapts a single-argument Kotlin function to one of four static handlers on unrelated UI classes,
 * with caseIndex choosing the handler. Case 0 applies a subscription state to a
 * SubscriptionStateObserver. Cases 1 and 2 handle clicks on a LeadImageView credit and a share
 * sheet's close button, and any other value turns a carousel tile into a click event.
 */
package app.ui.dispatch;

import android.view.View;

import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment;
import ch.blick.news.subscription.ui.SubscriptionStateObserver;
import ch.blick.news.widgets.domain.entity.LinkCarouselModel;
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageView;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel;

// Forwards to the target's handler selected by caseIndex; target's type depends on the case.
public final class ViewActionFunction implements kotlin.jvm.functions.Function1 {

	/**
	 * Held as Object because its class changes with caseIndex.
	 */
	public final Object target;
	public final int caseIndex;

	public ViewActionFunction(Object target, int caseIndex) {
		this.target = target;
		this.caseIndex = caseIndex;
	}
	@Override
	public final Object invoke(Object obj) {
		// Both target and argument are cast, so a mismatched pair throws ClassCastException when
		// invoked.
		switch (caseIndex) {
			case 0:
				return SubscriptionStateObserver.applyState((SubscriptionStateObserver) target, (SubscriptionStateObserver.ActiveSubscriptionAndIsUserLoggedIn) obj);
			case 1:
				return LeadImageView.handleCreditClick((LeadImageView) target, (View) obj);
			case 2:
				return ShareBottomSheetDialogFragment.handleCloseClick((ShareBottomSheetDialogFragment) target, (View) obj);
			default:
				return LinkCarouselViewModel.createClickEvent((LinkCarouselViewModel) target, (LinkCarouselModel.Tile) obj);
		}
	}
}
