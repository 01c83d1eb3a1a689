/*
 * Binds the tallelin fragment layout, whose only exposed view is its FrameLayout root. inflate
 * builds it, and bind wraps the root without any lookup.
 */
package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class TallelinFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    public TallelinFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // container is the root itself, not a child that was looked up.
        this.container = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tallelin_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TallelinFragmentBinding bind(View rootView) {
        // There is no missing-view check; only a root that is not a FrameLayout fails, at the
        // cast.
        return new TallelinFragmentBinding((FrameLayout) rootView);
    }
}
