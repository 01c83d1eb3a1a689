/*
 * Wraps one of two static view-model handlers as a Kotlin Function1 over web view client events.
 * Kind 0 forwards a LoadFinished event to handleLoadFinished, and every other kind forwards a
 * Redirect event to mapRedirect. Each handler gets the stored view model as its first argument,
 * and its result is returned unchanged.
 */
package app.lineup;

import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel;

import kotlin.jvm.functions.Function1;

public final class LineupEventHandler implements Function1 {
    public final int kind;
    public final SportHeimspielStartingLineupViewModel viewModel;

    public LineupEventHandler(SportHeimspielStartingLineupViewModel sportHeimspielStartingLineupViewModel, int i) {
        this.kind = i;
        this.viewModel = sportHeimspielStartingLineupViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Object mapRedirect;
        Object handleLoadFinished;
        int i = this.kind;
        SportHeimspielStartingLineupViewModel sportHeimspielStartingLineupViewModel = this.viewModel;
        switch (i) {
            case 0:
                handleLoadFinished = SportHeimspielStartingLineupViewModel.handleLoadFinished(sportHeimspielStartingLineupViewModel, (RxWebViewClientEvent.LoadFinished) p0);
                return handleLoadFinished;
            default:
                // Every kind other than 0 expects a Redirect; any other event type throws
                // ClassCastException before the handler runs.
                mapRedirect = SportHeimspielStartingLineupViewModel.mapRedirect(sportHeimspielStartingLineupViewModel, (RxWebViewClientEvent.Redirect) p0);
                return mapRedirect;
        }
    }
}
