/*
 * Inflates the data wrapper layout and holds its root FrameLayout, a CmpAwareWebView and a
 * FrameLayout that serves as a loading indicator container. The web view is looked up before the
 * container, and a failure of either lookup throws a NullPointerException naming the missing ID.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class DataWrapperBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout dataWrapperLoadingIndicatorContainer;

    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    public DataWrapperBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.contentFrame = frameLayout2;
        this.dataWrapperLoadingIndicatorContainer = frameLayout3;
    }

    public static DataWrapperBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.data_wrapper, viewGroup, false);
        int i = R.id.data_wrapper_cmp_aware_web_view;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, R.id.data_wrapper_cmp_aware_web_view);
        if (cmpAwareWebView != null) {
            // The root layout also serves as the content frame
            FrameLayout frameLayout = (FrameLayout) inflate;
            // This is reached only after the web view was found. If the container is missing, the
            // exception names this ID instead of the web view's.
            i = R.id.data_wrapper_loading_indicator_container;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.data_wrapper_loading_indicator_container);
            if (frameLayout2 != null) {
                // Passing frameLayout as both the first and the third argument makes rootView and
                // contentFrame the same object, so views added to contentFrame land directly in
                // the root.
                return new DataWrapperBinding(frameLayout, cmpAwareWebView, frameLayout, frameLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
