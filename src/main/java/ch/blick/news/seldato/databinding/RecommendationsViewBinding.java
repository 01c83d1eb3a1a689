package ch.blick.news.seldato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;

public final class RecommendationsViewBinding implements ViewBinding {
    public final SectionHeaderView header;
    public final ImageView image;
    public final RecyclerView recyclerView;

    /**
     * Parameters come in image, recyclerView, header order, not the field order. Their distinct
     * types let the compiler catch a swapped pair.
     */
    public RecommendationsViewBinding(RecommendationsView rootView, ImageView image, RecyclerView recyclerView, SectionHeaderView header) {
        this.image = image;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
