// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile;

import android.util.Log;

public class LogUtil {
    private static final String BASE_TAG = "PrebidMobile";

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Log.d(BASE_TAG, tag + ": " + message);
    }

    public static void error(String tag, String message) {
        Log.e(BASE_TAG, tag + ": " + message);
    }
}
