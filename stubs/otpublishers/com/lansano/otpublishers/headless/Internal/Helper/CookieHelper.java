// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the SDK ids of a category. They come
// with the consent backend's data; there is no backend here, so no category lists SDKs.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;

import org.json.JSONArray;

public final class CookieHelper {

    public CookieHelper(Context context) {
    }

    public JSONArray getGroupSdkIds(String groupId) {
        return new JSONArray();
    }
}
