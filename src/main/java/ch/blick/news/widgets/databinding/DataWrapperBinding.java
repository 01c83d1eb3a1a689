package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class DataWrapperBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout dataWrapperLoadingIndicatorContainer;

    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    /**
     * contentFrame and rootView receive the same FrameLayout from inflate, so layout changes made
     * through one apply to both.
     */
    public DataWrapperBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.contentFrame = frameLayout2;
        this.dataWrapperLoadingIndicatorContainer = frameLayout3;
    }

    /**
     * Requires the web view and then the placeholder; the first missing one is named in the
     * exception through i.
     */
    public static DataWrapperBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624042, viewGroup, false);
        int i = 2131428042;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, 2131428042);
        if (cmpAwareWebView != null) {
            // The root layout also serves as the content frame
            FrameLayout frameLayout = (FrameLayout) inflate;
            // The root needs no lookup, so i moves straight on to the placeholder's ID.
            i = 2131428044;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131428044);
            if (frameLayout2 != null) {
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
