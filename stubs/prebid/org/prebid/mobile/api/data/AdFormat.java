// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile.api.data;

public enum AdFormat {
    BANNER, INTERSTITIAL, NATIVE, VAST
}
