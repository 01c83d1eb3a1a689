package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

/**
 * Unlike DataWrapperBinding, the loading indicator container here is a separate child looked up by ID, not the root
 * itself.
 */
public final class EmbeddedContentBinding implements ViewBinding {
    public final FrameLayout embeddedContentLoadingIndicatorContainer;
    public final FrameLayout rootView;
    public final CmpAwareWebView webView;

    public EmbeddedContentBinding(FrameLayout frameLayout, CmpAwareWebView cmpAwareWebView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.webView = cmpAwareWebView;
        this.embeddedContentLoadingIndicatorContainer = frameLayout2;
    }

    /**
     * Web view, then loading indicator container; either missing throws a NullPointerException carrying the
     * resource name kept in i. The root must be a FrameLayout.
     */
    public static EmbeddedContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.embedded_content, viewGroup, false);
        int i = R.id.embedded_content_cmp_aware_web_view;
        CmpAwareWebView cmpAwareWebView = (CmpAwareWebView) ViewBindings.findChildViewById(inflate, R.id.embedded_content_cmp_aware_web_view);
        if (cmpAwareWebView != null) {
            i = R.id.embedded_content_loading_indicator_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.embedded_content_loading_indicator_container);
            if (frameLayout != null) {
                return new EmbeddedContentBinding((FrameLayout) inflate, cmpAwareWebView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
