/*
 * Adapts a single-argument Kotlin function to one of four DossierFragment callbacks chosen by
 * caseIndex. Cases 0 (refresh state) and 2 (loading state) take a Boolean, case 1 (error-view
 * click) takes a View, and any other value treats the argument as the title String.
 */
package app.dossier.dispatch;

import android.view.View;

import ch.blick.news.news.dossier.ui.DossierFragment;

// Forwards to the DossierFragment callback selected by caseIndex.
public final class DossierFragmentFunction implements kotlin.jvm.functions.Function1 {

	public final DossierFragment fragment;
	public final int caseIndex;

	public DossierFragmentFunction(DossierFragment fragment, int caseIndex) {
		this.fragment = fragment;
		this.caseIndex = caseIndex;
	}
	@Override
	public final Object invoke(Object obj) {
		// The argument is cast per case, so an argument of the wrong type for the chosen case
		// throws ClassCastException.
		switch (caseIndex) {
			case 0:
				return DossierFragment.onRefreshStateChanged(fragment, (Boolean) obj);
			case 1:
				return DossierFragment.onErrorViewClick(fragment, (View) obj);
			case 2:
				return DossierFragment.onLoadingStateChanged(fragment, (Boolean) obj);
			default:
				return DossierFragment.onTitleChanged(fragment, (String) obj);
		}
	}
}
