/*
 * Adapts two SportHeimspielRankingViewModel callbacks to a Kotlin one-argument function. The
 * selector fixed at construction decides which callback receives each web-view event.
 */
package sport.ranking;

import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel;

import kotlin.jvm.functions.Function1;

public final class SportRankingEventHandler implements Function1 {
    public final SportHeimspielRankingViewModel model;
    public final int selector;
    public SportRankingEventHandler(SportHeimspielRankingViewModel model, int i) {
        this.selector = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.selector) {
            case 0:
                return SportHeimspielRankingViewModel.onLoadFinished(this.model, (RxWebViewClientEvent.LoadFinished) object);
            default:
                // Every nonzero selector casts the argument to a Redirect event, so passing a
                // LoadFinished here throws ClassCastException; selector 0 expects the reverse.
                return SportHeimspielRankingViewModel.onRedirect(this.model, (RxWebViewClientEvent.Redirect) object);
        }
    }
}
