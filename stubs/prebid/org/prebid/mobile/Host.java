// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile;

/** A Prebid server address. */
public class Host {
    private final String hostUrl;

    private Host(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    /** Gives null for a missing or empty URL. */
    public static Host createCustomHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return new Host(url);
    }

    public String getHostUrl() {
        return hostUrl;
    }
}
