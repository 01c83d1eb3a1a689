/*
 * Holds the FrameLayout root of a view binding that has no child views to look up; getRoot returns
 * the view given to the constructor.
 */
package ch.valneza.ringieradsdk.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class GalviLinSdkFragmentBottomSheetContainerDebugBinding implements ViewBinding {
    private final FrameLayout rootView;

    public GalviLinSdkFragmentBottomSheetContainerDebugBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
