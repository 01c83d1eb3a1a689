package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ArticleContentStoryBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final FrameLayout headerContainer;

    /**
     * Header comes first and content second. Both are FrameLayouts, so a swapped call compiles
     * silently.
     */
    public ArticleContentStoryBinding(FrameLayout headerContainer, FrameLayout contentContainer) {
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
