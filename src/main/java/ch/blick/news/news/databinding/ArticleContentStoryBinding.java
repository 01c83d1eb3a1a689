/*
 * Wraps an already inflated story content layout: a FrameLayout root holding a header container
 * and a content container. Only bind is offered; it finds both containers in that order and throws
 * naming the first one missing.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class ArticleContentStoryBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout contentContainer;
    public final FrameLayout headerContainer;

    public ArticleContentStoryBinding(FrameLayout rootView, FrameLayout headerContainer, FrameLayout contentContainer) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ArticleContentStoryBinding bind(View rootView) {
        // Updated before each lookup, so a failure names the container being searched when the
        // break happened.
        int id;
        missingId: {
            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // If both containers are missing, only headerContainer is reported, since its failure
            // breaks out first.
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // The root must be a FrameLayout; constructor order is header, then content.
            return new ArticleContentStoryBinding((FrameLayout) rootView, headerContainer, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
