/*
 * Lets a Float alpha value act on a captured View through one of three
 * ArticleCarouselView.Companion helpers chosen by kind.
 */
package app.dispatch8;

import android.view.View;

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;

import kotlin.jvm.functions.Function1;

// Applies a Float alpha value to a view through the helper selected by kind.
public final class ArticleCarouselFloatFunction implements Function1 {
    public final int kind;
    public final View view;

    public ArticleCarouselFloatFunction(View view2, int i) {
        this.kind = i;
        this.view = view2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        View view2 = this.view;
        // The cast happens before the switch, so a non-Float argument throws ClassCastException
        // for every kind. Kind 0 goes to clearAnimationIfNeeded, 1 to isAlphaChanged, and any
        // other kind to setAlphaIfChanged.
        Float f = (Float) obj;
        switch (i) {
            case 0:
                return ArticleCarouselView.Companion.clearAnimationIfNeeded(view2, f);
            case 1:
                return ArticleCarouselView.Companion.isAlphaChanged(view2, f);
            default:
                return ArticleCarouselView.Companion.setAlphaIfChanged(view2, f);
        }
    }
}
