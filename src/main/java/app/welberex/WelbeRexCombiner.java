/*
 * Combines an Integer and two lists into article tab state by casting the three arguments and
 * passing them, in order, to combineTabs.
 */
package app.welberex;

import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class WelbeRexCombiner implements Function3 {
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ArticleContentTabsViewModel.combineTabs((Integer) p0, (List) p1, (List) p2);
    }
}
