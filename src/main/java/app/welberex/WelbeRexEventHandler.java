/*
 * Wraps two article-tabs view model callbacks as one Kotlin one-argument function that holds the
 * view model and a mode set at construction. Mode 0 treats the argument as the loaded tab list;
 * any other mode casts it to a scoreboard ContentViewCreated event, so the argument type must
 * match the mode.
 */
package app.welberex;

import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WelbeRexEventHandler implements Function1 {
    public final ArticleContentTabsViewModel model;
    public final int mode;

    public WelbeRexEventHandler(ArticleContentTabsViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                return ArticleContentTabsViewModel.onTabsLoaded(model, (List) p0);
            default:
                return ArticleContentTabsViewModel.onContentViewCreated(model, (SportScoreboardEvent.ContentViewCreated) p0);
        }
    }
}
