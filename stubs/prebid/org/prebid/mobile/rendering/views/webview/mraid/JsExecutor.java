// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: the runner of MRAID scripts
// in an ad web view, only what the app calls. Ads are not rendered here, so scripts run nowhere.
package org.prebid.mobile.rendering.views.webview.mraid;

import org.prebid.mobile.rendering.models.internal.MraidVariableContainer;

public class JsExecutor {
    public MraidVariableContainer d;
    public String state;

    public void e(String state) {
        this.state = state;
    }

    public void c(String script) {
    }
}
