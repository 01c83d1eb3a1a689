package ch.valneza.ringieradsdk.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with one text view; the layout is stored as the root.
 */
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
}
