// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: the MRAID JavaScript
// interface of an ad web view, only what the app calls. Ads are not rendered here.
package org.prebid.mobile.rendering.views.webview.mraid;

public class BaseJSInterface {
    public JsExecutor d;

    public void d() {
    }
}
