/*
 * Applies a Boolean flag to the captured ArticleCarouselView, either updating arrow visibility or
 * setting the view's visibility, depending on kind.
 */
package app.dispatch8;

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;

import kotlin.jvm.functions.Function1;

// Forwards a Boolean to the ArticleCarouselView target selected by kind.
public final class ArticleCarouselSwitchFunction implements Function1 {
    public final int kind;
    public final ArticleCarouselView view;

    public ArticleCarouselSwitchFunction(ArticleCarouselView articleCarouselView, int i) {
        this.kind = i;
        this.view = articleCarouselView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ArticleCarouselView articleCarouselView = this.view;
        // Cast before the switch, so a non-Boolean argument fails for both kinds. Kind 0 goes to
        // updateArrowsVisibilityStatic, and every other value goes to setVisibilityFromFlag.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                return ArticleCarouselView.updateArrowsVisibilityStatic(articleCarouselView, bool);
            default:
                return ArticleCarouselView.setVisibilityFromFlag(articleCarouselView, bool);
        }
    }
}
