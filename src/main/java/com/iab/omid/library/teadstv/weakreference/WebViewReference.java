/*
 * Weakly holds a WebView, casting the untyped constructor argument to WebView.
 */
package com.iab.omid.library.teadstv.weakreference;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewReference extends WeakReference<WebView> {

    public WebViewReference(Object obj) {
        super((WebView) obj);
    }
}
