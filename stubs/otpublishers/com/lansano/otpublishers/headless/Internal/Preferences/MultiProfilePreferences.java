// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the preferences of the default user
// paired with those of the active profile.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.SharedPreferences;

public final class MultiProfilePreferences {

    public final SharedPreferences defaultPreferences;

    public final SharedPreferences profilePreferences;

    public MultiProfilePreferences(SharedPreferences defaultPreferences, SharedPreferences profilePreferences) {
        this.defaultPreferences = defaultPreferences;
        this.profilePreferences = profilePreferences;
    }
}
