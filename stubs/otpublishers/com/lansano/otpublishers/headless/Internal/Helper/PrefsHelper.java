// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the SDK's default preference file
// (the one its flags, such as OT_ENABLE_MULTI_PROFILE, are read from).
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_DEFAULT_USER",
                Context.MODE_PRIVATE);
    }
}
