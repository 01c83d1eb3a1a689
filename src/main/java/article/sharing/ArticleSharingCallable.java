/*
 * Wraps one of two static operations on an ArticlePage as a Callable, chosen by the selector given
 * at construction, so the work runs wherever the Callable is invoked.
 */
package article.sharing;

import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase;

import java.util.concurrent.Callable;

public final class ArticleSharingCallable implements Callable {
    public final int selector;
    public final ArticlePage page;
    public ArticleSharingCallable(ArticlePage articlePage, int i) {
        this.selector = i;
        this.page = articlePage;
    }

    @Override
    public final Object call() throws ArticleConsumeSharingCodeUseCase.GiftLinkSharingFeatureDisabledException {
        switch (this.selector) {
            case 0:
                return ArticleConsumeSharingCodeUseCase.applyPlusFlag(this.page);
            default:
                // Every nonzero selector lands here, and the call's result becomes the Callable's
                // value.
                return ArticleConsumeSharingCodeUseCase.requireFeatureEnabled(this.page);
        }
    }
}
