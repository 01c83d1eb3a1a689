/*
 * Binds an ArticleViewModel and a fixed boolean into a Kotlin Function1. A stream of pages or
 * content view models can then be passed to one of two ArticleViewModel update helpers with the
 * same flag on every item.
 */
package article.bindings;

import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.interfaces.ArticleContentViewModel;

import kotlin.jvm.functions.Function1;

public final class ArticleViewModelPageFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $classId;
    public final boolean enabled;
    public final ArticleViewModel model;

    public ArticleViewModelPageFunction(ArticleViewModel articleViewModel, boolean z, int i) {
        this.$classId = i;
        this.model = articleViewModel;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only id 0 selects the ArticlePage helper. Any other id treats the input as an
        // ArticleContentViewModel, and an object of another type throws ClassCastException.
        switch (this.$classId) {
            case 0:
                return ArticleViewModel.updatePageEnabled$lambda$62(this.model, this.enabled, (ArticlePage) obj);
            default:
                return ArticleViewModel.updateContentEnabled$lambda$59(this.model, this.enabled, (ArticleContentViewModel) obj);
        }
    }
}
