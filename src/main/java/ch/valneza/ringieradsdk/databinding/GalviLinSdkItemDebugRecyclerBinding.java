package ch.valneza.ringieradsdk.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GalviLinSdkItemDebugRecyclerBinding implements ViewBinding {

    public final TextView subtitleView;

    public final ConstraintLayout rootView;

    /**
     * The first TextView becomes subtitleView and the second titleView; both share a type, so
     * swapped arguments still compile.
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
}
