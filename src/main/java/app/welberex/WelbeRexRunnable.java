/*
 * Lets RxJava run one of two article-tabs view model hooks as an Action: mode 0 calls
 * onActionComplete and any other mode calls onActionTerminate, each with the stored view model.
 * Nothing is returned, and the instance keeps no state beyond its two final fields.
 */
package app.welberex;

import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;

import io.reactivex.functions.Action;

public final class WelbeRexRunnable implements Action {
    public final ArticleContentTabsViewModel model;
    public final int mode;

    public WelbeRexRunnable(ArticleContentTabsViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ArticleContentTabsViewModel.onActionComplete(model);
                break;
            default:
                ArticleContentTabsViewModel.onActionTerminate(model);
                break;
        }
    }
}
