/*
 * Routes a view click to one of two static DossierFragment handlers, passing on the fragment and
 * the clicked view. caseIndex 0 selects the toolbar navigation handler, and any other value
 * selects the retry button handler.
 */
package app.dossier.dispatch;

import android.view.View;

import ch.blick.news.news.dossier.ui.DossierFragment;

// Forwards clicks to the DossierFragment handler selected by caseIndex.
public final class DossierFragmentClickListener implements View.OnClickListener {

	public final DossierFragment fragment;
	public final int caseIndex;

	public DossierFragmentClickListener(DossierFragment fragment, int caseIndex) {
		this.fragment = fragment;
		this.caseIndex = caseIndex;
	}
	@Override
	public final void onClick(View view) {
		switch (caseIndex) {
			case 0:
				DossierFragment.onToolbarNavigationClick(fragment, view);
				return;
			default:
				DossierFragment.onRetryButtonClick(fragment, view);
				return;
		}
	}
}
