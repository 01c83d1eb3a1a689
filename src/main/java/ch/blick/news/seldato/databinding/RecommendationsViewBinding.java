/*
 * Binds the recommendations layout, rooted at the RecommendationsView itself, to a close button
 * image, a RecyclerView and a section header view. inflate adds the layout's views to that view.
 * bind resolves the close button, the list and the header in that order, throwing a
 * NullPointerException that names the first one it cannot find.
 */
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

    /**
     * Declared first among the fields but looked up and passed last.
     */
    public final SectionHeaderView recommendationsSectionHeaderView;
    public final ImageView recommendationsCloseButton;
    public final RecyclerView recommendationsRecyclerView;

    /**
     * Parameters come in recommendationsCloseButton, recommendationsRecyclerView,
     * recommendationsSectionHeaderView order, not the field order. Their distinct types let the
     * compiler catch a swapped pair.
     */
    public RecommendationsViewBinding(RecommendationsView rootView, ImageView recommendationsCloseButton, RecyclerView recommendationsRecyclerView, SectionHeaderView recommendationsSectionHeaderView) {
        this.rootView = rootView;
        this.recommendationsCloseButton = recommendationsCloseButton;
        this.recommendationsRecyclerView = recommendationsRecyclerView;
        this.recommendationsSectionHeaderView = recommendationsSectionHeaderView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static RecommendationsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Attaches the inflated views to parent immediately; parent must be non-null, since it is
        // passed on as the root.
        inflater.inflate(R.layout.recommendations_view, parent);
        // The returned binding's root is parent, so parent must be the RecommendationsView.
        return bind(parent);
    }

    public static RecommendationsViewBinding bind(View rootView) {
        // Holds the id being looked up so the exception can name it.
        int id;
        missingId: {
            id = R.id.recommendationsCloseButton;
            ImageView recommendationsCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (recommendationsCloseButton == null) {
                break missingId;
            }

            id = R.id.recommendationsRecyclerView;
            RecyclerView recommendationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendationsRecyclerView == null) {
                break missingId;
            }

            // Reached only after the close button and the RecyclerView were found; a missing
            // header leaves id at R.id.recommendationsSectionHeaderView.
            id = R.id.recommendationsSectionHeaderView;
            SectionHeaderView recommendationsSectionHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (recommendationsSectionHeaderView == null) {
                break missingId;
            }
            // Throws ClassCastException unless rootView is a RecommendationsView.
            return new RecommendationsViewBinding((RecommendationsView) rootView, recommendationsCloseButton, recommendationsRecyclerView, recommendationsSectionHeaderView);
        }
        // Builds the message from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
