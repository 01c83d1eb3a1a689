/*
 * Supplies one of three search view model values on demand. Kind 0 returns the repository
 * provider, kind 1 the events observable, and any other kind the parameters holder, fetched from
 * the stored view model on each invoke.
 */
package searchui;

import ch.blick.news.news.search.ui.SearchViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelSupplier implements Function0 {
    public final int kind;
    public final SearchViewModel model;

    public SearchViewModelSupplier(SearchViewModel sv, int w) {
        this.kind = w;
        this.model = sv;
    }

    @Override
    public final Object invoke() {
        int k = kind;
        SearchViewModel sv = model;
        switch (k) {
            case 0: return SearchViewModel.getRepositoryProvider(sv);
            case 1: return SearchViewModel.getEventsObservable(sv);
            default: return SearchViewModel.getParametersHolder(sv);
        }
    }
}
