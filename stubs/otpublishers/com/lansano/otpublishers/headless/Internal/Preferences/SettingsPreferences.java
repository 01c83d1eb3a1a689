// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the SDK's settings, loaded before
// its screens are built (what its preference file holds).
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SettingsPreferences {

    private final SharedPreferences preferences;

    public SettingsPreferences(Context context) {
        this.preferences = new OTSharedPreference(context, "CMP_Prefs").sharedPreferences;
    }

    public Map<String, ?> loadSettings() {
        return preferences.getAll();
    }
}
