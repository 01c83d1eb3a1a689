// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): logs a message followed by a value.
package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String message, int level, String tag, Object value) {
        OTLogger.log(tag, level, message + " " + value);
    }
}
