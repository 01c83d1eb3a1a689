// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the SDK's log.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {

    private static int logLevel = -1;

    private OTLogger() {
    }

    /** Sets the lowest level logged (android.util.Log levels; -1 = only errors). */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String tag, int level, String message) {
        if (level >= Log.ERROR || (logLevel >= 0 && level >= logLevel)) {
            Log.println(level, tag, message);
        }
    }
}
