// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the file-name suffix of a profile's
// preference file (the profile id).
package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;

public final class ProfileHelper {

    public ProfileHelper(Context context) {
    }

    public String getProfileFileSuffix(String profileId) {
        return profileId == null ? "" : profileId;
    }
}
