/*
 * Adapts a single-argument Kotlin function to one of sixteen DossierViewModel callbacks, chosen by
 * caseIndex when the instance is built and fixed afterwards. Each case casts the argument to the
 * type its handler takes and returns whatever that handler returns. Those types are UI click
 * events, lists of widgets, blocks or items, a Disposable on subscription, a Throwable on failure,
 * or a loaded Page. Initial load and reload use separate cases for subscription, success and
 * failure, so they report through different handlers.
 */
package app.dossier.dispatch;

import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.dossier.ui.DossierViewModel;
import ch.blick.news.news.dossier.ui.PullToRefreshUiEvent;
import ch.blick.news.news.dossier.ui.ReloadScreenClickUiEvent;
import ch.blick.news.news.dossier.ui.ToolbarNavigationItemClickUiEvent;
import ch.blick.news.news.dossier.ui.ToolbarUserItemClickUiEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.List;

// Forwards to the DossierViewModel callback selected by caseIndex.
public final class DossierViewModelFunction implements kotlin.jvm.functions.Function1 {

	public final DossierViewModel model;
	public final int caseIndex;

	public DossierViewModelFunction(DossierViewModel model, int caseIndex) {
		this.model = model;
		this.caseIndex = caseIndex;
	}
	@Override
	public final Object invoke(Object obj) {
		// Any number above 14, or below 0, is handled as a pull-to-refresh event, so the argument
		// must then be a PullToRefreshUiEvent.
		switch (caseIndex) {
			case 0:
				return DossierViewModel.onRetryClick(model, (WidgetRecyclerView.RetryClickEvent) obj);
			case 1:
				return DossierViewModel.onToolbarUserItemClick(model, (ToolbarUserItemClickUiEvent) obj);
			case 2:
				return DossierViewModel.onReloadScreenClick(model, (ReloadScreenClickUiEvent) obj);
			case 3:
				return DossierViewModel.trackReloadScreenClick(model, (ReloadScreenClickUiEvent) obj);
			case 4:
				return DossierViewModel.onToolbarNavigationItemClick(model, (ToolbarNavigationItemClickUiEvent) obj);
			case 5:
				return DossierViewModel.onWidgetsReceived(model, (List) obj);
			case 6:
				return DossierViewModel.onBlocksReceived(model, (List) obj);
			case 7:
				return DossierViewModel.onPageLoadSubscribed(model, (Disposable) obj);
			case 8:
				return DossierViewModel.onPageLoadFailed(model, (Throwable) obj);
			case 9:
				return DossierViewModel.onPageLoaded(model, (Page) obj);
			case 10:
				return DossierViewModel.onPageReloaded(model, (Page) obj);
			case 11:
				return DossierViewModel.onReloadFailed(model, (Throwable) obj);
			case 12:
				return DossierViewModel.onReloadSubscribed(model, (Disposable) obj);
			case 13:
				return DossierViewModel.onItemsReceived(model, (List) obj);
			case 14:
				return DossierViewModel.onItemsFailed(model, (Throwable) obj);
			default:
				return DossierViewModel.onPullToRefresh(model, (PullToRefreshUiEvent) obj);
		}
	}
}
