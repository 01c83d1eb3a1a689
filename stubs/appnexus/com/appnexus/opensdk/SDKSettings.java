// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

import java.util.ArrayList;
import java.util.List;

/** Holds the publisher's user ids. */
public final class SDKSettings {
    private static final List<ANUserId> userIds = new ArrayList<>();

    private SDKSettings() {
    }

    public static synchronized void setUserIds(List<ANUserId> ids) {
        userIds.clear();
        if (ids != null) {
            userIds.addAll(ids);
        }
    }

    public static synchronized List<ANUserId> getUserIds() {
        return new ArrayList<>(userIds);
    }
}
