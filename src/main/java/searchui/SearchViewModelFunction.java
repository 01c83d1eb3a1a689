/*
 * Adapts one Kotlin one-argument function to 23 different handlers on the search view model,
 * chosen by the integer kind given at construction. Invoke casts the incoming argument to the type
 * the chosen handler takes, such as a Disposable, SearchPage, click event, List, String or
 * Throwable. It then returns whatever that handler returns.
 */
package searchui;

import ch.blick.news.news.search.data.model.SearchPage;
import ch.blick.news.news.search.ui.ReloadScreenClickUiEvent;
import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.news.search.ui.ToolbarNavigationItemClickUiEvent;
import ch.blick.news.news.search.ui.ToolbarUserItemClickUiEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Calls the view model handler selected by kind with the typed argument.
public final class SearchViewModelFunction implements Function1 {
    /**
     * Determines both the handler and the cast applied to the argument, so callers must pass an
     * argument of the matching type. For example, kind 14 needs a String and kind 20 a Throwable;
     * a mismatch throws ClassCastException before any handler runs.
     */
    public final int kind;
    public final SearchViewModel model;

    public SearchViewModelFunction(SearchViewModel sv, int w) {
        this.kind = w;
        this.model = sv;
    }

    @Override
    public final Object invoke(Object arg) {
        int k = kind;
        SearchViewModel sv = model;
        switch (k) {
            // Kinds 0 to 3, plus kind 21, all cast the argument to Disposable.
            case 0: return SearchViewModel.releaseOnDispose(sv, (Disposable) arg);
            case 1: return SearchViewModel.onWidgetsReset(sv, (Disposable) arg);
            case 2: return SearchViewModel.submitSearchOnDispose(sv, (Disposable) arg);
            case 3: return SearchViewModel.onNextPageLoadingShown(sv, (Disposable) arg);
            case 4: return SearchViewModel.setHeaderTitleAction(sv, (SearchPage) arg);
            case 5: return SearchViewModel.storeCurrentPageAction(sv, (SearchPage) arg);
            case 6: return SearchViewModel.onRetryClick(sv, (WidgetRecyclerView.RetryClickEvent) arg);
            case 7: return SearchViewModel.hideLoadingOnReloadClick(sv, (ReloadScreenClickUiEvent) arg);
            case 8: return SearchViewModel.onReloadRequested(sv, (ReloadScreenClickUiEvent) arg);
            case 9: return SearchViewModel.onNavigationBack(sv, (ToolbarNavigationItemClickUiEvent) arg);
            case 10: return SearchViewModel.onUserItemClick(sv, (ToolbarUserItemClickUiEvent) arg);
            // Kinds 11, 13 and 19 cast to a raw List, so the element type is not checked at this
            // point.
            case 11: return SearchViewModel.shouldLoadNextPage(sv, (List) arg);
            case 12: return SearchViewModel.addPageWidgets(sv, (SearchPage) arg);
            case 13: return SearchViewModel.onListLoadedLoadNext(sv, (List) arg);
            case 14: return SearchViewModel.isValidQuery(sv, (String) arg);
            case 15: return SearchViewModel.clearSearchDisposablesAction(sv, (String) arg);
            case 16: return SearchViewModel.hideKeyboardOnSubmit(sv, (String) arg);
            case 17: return SearchViewModel.submitSearchQuery(sv, (String) arg);
            case 18: return SearchViewModel.updateEmptyStateFromPage(sv, (SearchPage) arg);
            case 19: return SearchViewModel.onFooterNotLoaded(sv, (List) arg);
            case 20: return SearchViewModel.onFooterLoadError(sv, (Throwable) arg);
            case 21: return SearchViewModel.onFooterLoading(sv, (Disposable) arg);
            // Every kind from 22 upward, and any negative kind, reaches this Throwable handler,
            // the same argument type that kind 20 uses.
            default: return SearchViewModel.showLoadingOnError(sv, (Throwable) arg);
        }
    }
}
