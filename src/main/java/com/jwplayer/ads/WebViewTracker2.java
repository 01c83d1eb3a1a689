/*
 * Keeps a reference to the latest WebView added directly to the given ViewGroup and clears it when
 * that view is removed. Setting itself as listener replaces any hierarchy-change listener already
 * on the group.
 */
package com.jwplayer.ads;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewTracker2 implements ViewGroup.OnHierarchyChangeListener {
    public final ViewGroup viewGroup;
    public WebView webView;
    public WebViewTracker2(ViewGroup viewGroup, int i) {
        this.webView = null;
        this.viewGroup = viewGroup;
        viewGroup.setOnHierarchyChangeListener(this);
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof WebView) {
            this.webView = (WebView)child;
        }

    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Removing any other child leaves the tracked WebView unchanged.
        if (child == this.webView) {
            this.webView = null;
        }

    }
}
