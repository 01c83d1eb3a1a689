/*
 * Holds typed references for a change-subscription screen: a LinearLayout root, a content
 * container and a toolbar. It has no inflate or bind, so callers build it directly.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class FragmentChangeSubscriptionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout contentContainer;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    public FragmentChangeSubscriptionBinding(LinearLayout rootLayout, FrameLayout contentContainer, Toolbar toolbar) {
        // One argument fills both rootView and rootLayout, so the two always match.
        this.rootView = rootLayout;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
