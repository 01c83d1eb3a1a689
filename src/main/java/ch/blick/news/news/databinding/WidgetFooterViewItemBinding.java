/*
 * Binds the widget footer item layout: a FrameLayout root, exposed as rootContainer, holding a
 * loading indicator and a load-more button. inflate builds the tree and passes the root to bind.
 * bind checks the indicator and then the button, throwing for the first one missing.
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

public final class WidgetFooterViewItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton loadMoreButton;
    /**
     * The same object as rootView, not looked up by id.
     */
    public final FrameLayout rootContainer;

    /**
     * The single root argument fills both root fields.
     */
    public WidgetFooterViewItemBinding(FrameLayout rootContainer, LoadingIndicatorView loadingIndicator, MaterialButton loadMoreButton) {
        this.rootView = rootContainer;
        this.rootContainer = rootContainer;
        this.loadingIndicator = loadingIndicator;
        this.loadMoreButton = loadMoreButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static WidgetFooterViewItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so parent only shapes layout params until the optional addView below.
        View root = inflater.inflate(R.layout.widget_footer_view_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetFooterViewItemBinding bind(View rootView) {
        // Holds the id under lookup. For example, a layout with the indicator but no button
        // reports R.id.loadMoreButton.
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
            // The root must be a FrameLayout, otherwise ClassCastException.
            return new WidgetFooterViewItemBinding((FrameLayout) rootView, loadingIndicator, loadMoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
