/*
 * Binds a commenting footer item: a LinearLayout root holding a loading indicator and a load-more
 * button. There is no inflate; bind takes an existing view, finds the indicator and then the
 * button, and throws naming whichever is missing first.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class CommentingFooterViewItemBinding implements ViewBinding {
    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton loadMoreButton;
    /**
     * Public here, unlike in most of these bindings, and it is the same object getRoot returns.
     */
    public final LinearLayout rootView;

    public CommentingFooterViewItemBinding(LinearLayout rootView, LoadingIndicatorView loadingIndicator, MaterialButton loadMoreButton) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.loadMoreButton = loadMoreButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static CommentingFooterViewItemBinding bind(View rootView) {
        // Set before each lookup so the message names the view that was not found.
        int id;
        missingId: {
            id = R.id.loadingIndicator;
            LoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loadMoreButton;
            MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout; other root types fail this cast.
            return new CommentingFooterViewItemBinding((LinearLayout) rootView, loadingIndicator, loadMoreButton);
        }
        // Resolves the id to a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
