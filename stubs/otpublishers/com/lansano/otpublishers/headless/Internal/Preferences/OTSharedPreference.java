// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): one of the SDK's preference files.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class OTSharedPreference {

    public final SharedPreferences sharedPreferences;

    public OTSharedPreference(Context context, String name) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
