// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the labels of the general vendors
// (none without the consent backend's data).
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;

import org.json.JSONObject;

public final class GeneralVendorHelper {

    public GeneralVendorHelper(Context context) {
    }

    public JSONObject getVendorLabels() {
        return new JSONObject();
    }
}
