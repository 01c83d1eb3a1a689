/*
 * Binds a debug section title row, whose root is a ConstraintLayout, to its single title text
 * view. inflate inflates the row, may attach it, and calls bind. bind returns the binding or
 * throws an error that names the missing id.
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

public final class GalviLinSdkItemDebugTitleRecyclerBinding implements ViewBinding {

    public final TextView titleView;

    public final ConstraintLayout rootView;

    public GalviLinSdkItemDebugTitleRecyclerBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.titleView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GalviLinSdkItemDebugTitleRecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false gives back the row root for bind; the row is added to parent by
        // hand only when asked, and parent must then not be null.
        View root = inflater.inflate(R.layout.galvi_lin_sdk_item_debug_title_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalviLinSdkItemDebugTitleRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleView;
            // A null result means the layout has no view with this id, so control jumps past the
            // return to the error.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new GalviLinSdkItemDebugTitleRecyclerBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
