/*
 * Turns an ArticleViewModel into a no-argument Kotlin Function0 that yields a value on demand.
 * invoke picks one of seven static suppliers by the stored id and returns whatever that supplier
 * produces. Ids 0 and 1 go through ArticleFragment helpers and the rest through ArticleViewModel
 * helpers.
 */
package article.bindings;

import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.article.ui.ArticleViewModel;

import kotlin.jvm.functions.Function0;

public final class ArticleViewModelSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int $classId;
    public final ArticleViewModel model;

    public ArticleViewModelSupplier(ArticleViewModel articleViewModel, int i) {
        this.$classId = i;
        this.model = articleViewModel;
    }

    @Override
    public final Object invoke() {
        ArticleViewModel articleViewModel = this.model;
        // Id 6 and every unlisted value, negatives included, reach supplyDefault$lambda$78. The
        // helper runs again on each call, since nothing is stored here between calls.
        switch (this.$classId) {
            case 0:
                return ArticleFragment.supplyFragmentIcon$lambda$68(articleViewModel);
            case 1:
                return ArticleFragment.supplyFragmentLayout$lambda$67(articleViewModel);
            case 2:
                return ArticleViewModel.supplyCommentsCount$lambda$81(articleViewModel);
            case 3:
                return ArticleViewModel.supplyPageState$lambda$36(articleViewModel);
            case 4:
                return ArticleViewModel.supplyLoadState$lambda$33(articleViewModel);
            case 5:
                return ArticleViewModel.supplyGiftState$lambda$31(articleViewModel);
            default:
                return ArticleViewModel.supplyDefault$lambda$78(articleViewModel);
        }
    }
}
