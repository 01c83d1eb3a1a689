/*
 * Binds the non-recyclable widget item layout: a FrameLayout root, exposed as rootContainer,
 * wrapping a content container. inflate builds the tree, and bind verifies the content container,
 * throwing if it is absent.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class NonRecyclableWidgetViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout contentContainer;
    /**
     * The same object as rootView.
     */
    public final FrameLayout rootContainer;

    /**
     * The one root argument fills both rootView and rootContainer.
     */
    public NonRecyclableWidgetViewHolderBinding(FrameLayout rootContainer, FrameLayout contentContainer) {
        this.rootView = rootContainer;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static NonRecyclableWidgetViewHolderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; parent only contributes layout params.
        View root = inflater.inflate(R.layout.non_recyclable_widget_view_holder, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NonRecyclableWidgetViewHolderBinding bind(View rootView) {
        // Holds the sought id so the exception can report it.
        int id;
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // The root must be a FrameLayout; otherwise ClassCastException.
            return new NonRecyclableWidgetViewHolderBinding((FrameLayout) rootView, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
