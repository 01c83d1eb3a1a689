package ch.valneza.ringieradsdk.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the CoordinatorLayout passed first to the constructor, not the RecyclerView.
 */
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
}
