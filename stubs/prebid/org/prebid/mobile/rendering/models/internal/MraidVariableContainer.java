// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: the MRAID state values of an
// ad web view, only what the app uses (c: the MRAID state, e.g. "expanded").
package org.prebid.mobile.rendering.models.internal;

public class MraidVariableContainer {
    public String c;
}
