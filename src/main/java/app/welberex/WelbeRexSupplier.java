/*
 * Defers creation of article-tabs objects behind a Kotlin no-argument function: on each invoke,
 * mode 0 returns createTabs, 1 returns createContent and any other value returns createState, each
 * called with the stored view model. Nothing is cached, so every call invokes the factory again.
 */
package app.welberex;

import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;

import kotlin.jvm.functions.Function0;

public final class WelbeRexSupplier implements Function0 {
    public final ArticleContentTabsViewModel model;
    public final int mode;

    public WelbeRexSupplier(ArticleContentTabsViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ArticleContentTabsViewModel.createTabs(model);
            case 1:
                return ArticleContentTabsViewModel.createContent(model);
            default:
                return ArticleContentTabsViewModel.createState(model);
        }
    }
}
