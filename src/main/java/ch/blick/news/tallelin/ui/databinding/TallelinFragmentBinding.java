package ch.blick.news.tallelin.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TallelinFragmentBinding implements ViewBinding {
    public final FrameLayout container;

    /**
     * The root FrameLayout itself serves as container, and no separate child view is passed.
     */
    public TallelinFragmentBinding(FrameLayout rootView) {
        this.container = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
