/*
 * Runs when an Rx stream completes and tells the DossierViewModel which one finished. caseIndex 0
 * calls the load-completed handler, and any other value calls the reload-completed handler.
 */
package app.dossier.dispatch;

import ch.blick.news.news.dossier.ui.DossierViewModel;

// Rx completion action forwarding to the DossierViewModel handler selected by caseIndex.
public final class DossierViewModelAction implements io.reactivex.functions.Action {

	public final DossierViewModel model;
	public final int caseIndex;

	public DossierViewModelAction(DossierViewModel model, int caseIndex) {
		this.model = model;
		this.caseIndex = caseIndex;
	}
	@Override
	public final void run() {
		switch (caseIndex) {
			case 0:
				DossierViewModel.onLoadCompleted(model);
				return;
			default:
				DossierViewModel.onReloadCompleted(model);
				return;
		}
	}
}
