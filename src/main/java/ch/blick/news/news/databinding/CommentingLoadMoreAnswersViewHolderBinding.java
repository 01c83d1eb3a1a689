/*
 * Binds the load-more-answers item layout to a FrameLayout root with a load-more button, a content
 * container and a loading indicator. inflate creates the views and passes the root to bind. bind
 * checks the three children in a fixed order and throws naming the first one absent.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class CommentingLoadMoreAnswersViewHolderBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton loadMoreButton;
    /**
     * Public and identical to what getRoot returns.
     */
    public final FrameLayout rootView;

    /**
     * Argument order is root, button, container, indicator; root and contentContainer are both
     * FrameLayout, so swapping those two still compiles.
     */
    public CommentingLoadMoreAnswersViewHolderBinding(FrameLayout rootView, MaterialButton loadMoreButton, FrameLayout contentContainer, LoadingIndicatorView loadingIndicator) {
        this.rootView = rootView;
        this.loadMoreButton = loadMoreButton;
        this.contentContainer = contentContainer;
        this.loadingIndicator = loadingIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static CommentingLoadMoreAnswersViewHolderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; the flag below decides whether the root joins parent.
        View root = inflater.inflate(R.layout.commenting_load_more_answers_view_holder, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentingLoadMoreAnswersViewHolderBinding bind(View rootView) {
        int id;
        // Holds the id currently sought, and a break reports that one. For example, a tree with
        // the button and the container but no indicator reports R.id.loadingIndicator.
        missingId: {
            id = R.id.loadMoreButton;
            MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreButton == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            LoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            // The cast to FrameLayout fails for any other root type.
            return new CommentingLoadMoreAnswersViewHolderBinding((FrameLayout) rootView, loadMoreButton, contentContainer, loadingIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
