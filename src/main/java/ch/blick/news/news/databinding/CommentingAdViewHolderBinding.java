/*
 * Binds the commenting ad item layout and exposes two FrameLayouts, adContainer and adSlot.
 * inflate builds the tree, and bind resolves both children, throwing if either id cannot be found
 * under the root.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class CommentingAdViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout adContainer;
    public final FrameLayout adSlot;

    public CommentingAdViewHolderBinding(FrameLayout rootView, FrameLayout adContainer, FrameLayout adSlot) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adSlot = adSlot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static CommentingAdViewHolderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; with attachToParent false, the caller is responsible for attaching
        // the returned root.
        View root = inflater.inflate(R.layout.commenting_ad_view_holder, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentingAdViewHolderBinding bind(View rootView) {
        // Carries the last id tried, which the exception after the labelled break uses.
        int id;
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Looked up only after adContainer was found, so a layout missing both reports
            // adContainer.
            id = R.id.adSlot;
            FrameLayout adSlot = ViewBindings.findChildViewById(rootView, id);
            if (adSlot == null) {
                break missingId;
            }
            // Throws ClassCastException unless the inflated root is a FrameLayout.
            return new CommentingAdViewHolderBinding((FrameLayout) rootView, adContainer, adSlot);
        }
        // getResourceName turns the int id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
