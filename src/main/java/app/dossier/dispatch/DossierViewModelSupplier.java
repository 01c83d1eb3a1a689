/*
 * Builds one of three requests from a DossierViewModel, picked by caseIndex: 0 gives the page
 * request, 1 the items request and any other value the refresh request. Each invoke calls the
 * factory again; no result is cached.
 */
package app.dossier.dispatch;

import ch.blick.news.news.dossier.ui.DossierViewModel;

// Supplies the DossierViewModel value selected by caseIndex.
public final class DossierViewModelSupplier implements kotlin.jvm.functions.Function0 {

	public final DossierViewModel model;
	public final int caseIndex;

	public DossierViewModelSupplier(DossierViewModel model, int caseIndex) {
		this.model = model;
		this.caseIndex = caseIndex;
	}
	@Override
	public final Object invoke() {
		switch (caseIndex) {
			case 0:
				return DossierViewModel.createPageRequest(model);
			case 1:
				return DossierViewModel.createItemsRequest(model);
			default:
				return DossierViewModel.createRefreshRequest(model);
		}
	}
}
