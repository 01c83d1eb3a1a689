// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): its log helper (minified
// name) that logs a message made of a text and a value.
package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class b_2 {

    private b_2() {
    }

    public static void a(int level, String text, String value, String tag) {
        OTLogger.log(tag, level, text + value);
    }
}
