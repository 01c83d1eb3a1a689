// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.List;

/** Targeting shared by all requests: external user ids and the GDPR flag. */
public class TargetingParams {
    private static final List<ExternalUserId> externalUserIds = new ArrayList<>();
    private static Boolean subjectToGDPR;

    private TargetingParams() {
    }

    /** Stores the id, replacing one of the same source. */
    public static synchronized void storeExternalUserId(ExternalUserId externalUserId) {
        if (externalUserId == null) {
            return;
        }
        externalUserIds.removeIf(it -> it.getSource().equals(externalUserId.getSource()));
        externalUserIds.add(externalUserId);
    }

    public static synchronized List<ExternalUserId> fetchStoredExternalUserIds() {
        return new ArrayList<>(externalUserIds);
    }

    public static synchronized void clearStoredExternalUserIds() {
        externalUserIds.clear();
    }

    public static Boolean isSubjectToGDPR() {
        return subjectToGDPR;
    }

    public static void setSubjectToGDPR(Boolean subjectToGDPR) {
        TargetingParams.subjectToGDPR = subjectToGDPR;
    }
}
