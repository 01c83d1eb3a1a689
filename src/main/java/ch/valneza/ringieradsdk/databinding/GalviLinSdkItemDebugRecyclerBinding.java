/*
 * Binds a debug list row, whose root is a ConstraintLayout, to its subtitle and title text views.
 * inflate inflates the row, may attach it, then calls bind. bind looks up both children in order
 * and builds the binding, or throws an error that names the first id not found.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class GalviLinSdkItemDebugRecyclerBinding implements ViewBinding {

    public final TextView subtitleView;

    public final ConstraintLayout rootView;

    /**
     * The first TextView becomes subtitleView and the second becomes titleView, which is the order
     * bind passes them in.
     */
    public GalviLinSdkItemDebugRecyclerBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public final TextView titleView;

    public static GalviLinSdkItemDebugRecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row itself rather than the parent, which bind needs;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.galvi_lin_sdk_item_debug_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalviLinSdkItemDebugRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.subtitleView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // id is set again before each lookup, so the error below names whichever view was
            // absent; if subtitleView is missing, titleView is never looked up.
            id = R.id.titleView;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            return new GalviLinSdkItemDebugRecyclerBinding((ConstraintLayout) rootView, textView, textView2);
        }
        // Reached only by a break out of the labeled block, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
