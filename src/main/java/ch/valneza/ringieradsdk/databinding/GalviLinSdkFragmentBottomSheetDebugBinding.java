/*
 * Binds an inflated debug bottom sheet layout to its RecyclerView child. inflate creates the
 * layout and may attach it, then passes the root to bind. bind looks up the child and either
 * builds the binding or throws an error that names the missing id.
 */
package ch.valneza.ringieradsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class GalviLinSdkFragmentBottomSheetDebugBinding implements ViewBinding {

    public final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public GalviLinSdkFragmentBottomSheetDebugBinding(CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    public static GalviLinSdkFragmentBottomSheetDebugBinding inflate(LayoutInflater inflater) {
        // With no parent, attachToParent is false, so no view is added to anything.
        return inflate(inflater, null, false);
    }

    public static GalviLinSdkFragmentBottomSheetDebugBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than the parent, so bind
        // gets the right view; attaching by hand below has the same effect. parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.galvi_lin_sdk_fragment_bottom_sheet_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalviLinSdkFragmentBottomSheetDebugBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a CoordinatorLayout.
            return new GalviLinSdkFragmentBottomSheetDebugBinding((CoordinatorLayout) rootView, recyclerView);
        }
        // id still holds the id of the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
