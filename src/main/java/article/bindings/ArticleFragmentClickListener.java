/*
 * Adapts one ArticleFragment to Android's View.OnClickListener. Each instance holds the fragment
 * and an integer id, and onClick uses the id to pass the fragment and the clicked view to one of
 * four static ArticleFragment methods.
 */
package article.bindings;

import android.view.View;

import ch.blick.news.news.article.ui.ArticleFragment;

public final class ArticleFragmentClickListener implements View.OnClickListener {
    // Selects which click callback this instance forwards to.
    public final int $classId;
    public final ArticleFragment fragment;

    public ArticleFragmentClickListener(ArticleFragment articleFragment, int i) {
        this.$classId = i;
        this.fragment = articleFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only ids 0 to 2 are matched. Every other value, 3 or -1 alike, takes the default branch,
        // so an unexpected id still runs onBackClicked$lambda$155 and is never rejected.
        switch (this.$classId) {
            case 0:
                ArticleFragment.onShareClicked$lambda$158(this.fragment, view);
                return;
            case 1:
                ArticleFragment.onGiftClicked$lambda$157(this.fragment, view);
                return;
            case 2:
                ArticleFragment.onCommentsClicked$lambda$156(this.fragment, view);
                return;
            default:
                ArticleFragment.onBackClicked$lambda$155(this.fragment, view);
                return;
        }
    }
}
