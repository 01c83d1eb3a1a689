// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile.rendering.sdk;

import org.prebid.mobile.TargetingParams;

/** Reads the user's consent settings. */
public class UserConsentUtils {
    private UserConsentUtils() {
    }

    public static Boolean tryToGetSubjectToGdpr() {
        return TargetingParams.isSubjectToGDPR();
    }
}
