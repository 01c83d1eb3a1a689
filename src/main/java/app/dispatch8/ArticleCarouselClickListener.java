/*
 * Handles a click on one of the article carousel's arrow buttons. It passes the captured
 * ArticleCarouselView, its LinearLayoutManager and the clicked View to a static handler chosen by
 * kind.
 */
package app.dispatch8;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;

// Routes arrow clicks to the ArticleCarouselView handler selected by kind.
public final class ArticleCarouselClickListener implements View.OnClickListener {
    public final int kind;
    public final LinearLayoutManager layoutManager;
    public final ArticleCarouselView view;

    public ArticleCarouselClickListener(ArticleCarouselView view2, LinearLayoutManager linearLayoutManager, int i) {
        this.kind = i;
        this.view = view2;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onClick(View view2) {
        int i = this.kind;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        ArticleCarouselView articleCarouselView = this.view;
        // Kind 0 calls onArrowClickStatic, and any other kind calls onArrowRightClickStatic, so
        // listeners built with kind 1 or kind 7 behave the same.
        switch (i) {
            case 0:
                ArticleCarouselView.onArrowClickStatic(articleCarouselView, linearLayoutManager, view2);
                break;
            default:
                ArticleCarouselView.onArrowRightClickStatic(articleCarouselView, linearLayoutManager, view2);
                break;
        }
    }
}
