package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;

public final class RecommendationsViewBinding implements ViewBinding {
    private final RecommendationsView rootView;

    public final SectionHeaderView header;
    public final ImageView image;
    public final RecyclerView recyclerView;

    /**
     * Parameters come in image, recyclerView, header order, not the field order. Their distinct
     * types let the compiler catch a swapped pair.
     */
    public RecommendationsViewBinding(RecommendationsView rootView, ImageView image, RecyclerView recyclerView, SectionHeaderView header) {
        this.rootView = rootView;
        this.image = image;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static RecommendationsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        inflater.inflate(R.layout.recommendations_view, parent);
        return bind(parent);
    }

    public static RecommendationsViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.header;
            SectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            return new RecommendationsViewBinding((RecommendationsView) rootView, image, recyclerView, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
