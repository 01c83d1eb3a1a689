// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the SDK's entry point.
// There is no consent backend here: the consent of each category (group id) is kept in the SDK's preference
// file (CMP_Prefs, OT_CMP_CONSENT_STATUS_MAP, the same store the tree's cmp files read) and read back; every
// change is announced with the OTConsentUpdated broadcast inside the app.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentMode;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OTPublishersHeadlessSDK {

    public static final String CONSENT_UPDATED_ACTION = "OTConsentUpdated";

    private static final String TAG = "OTPublishersHeadlessSDK";
    private static final String PREFERENCES = "CMP_Prefs";
    private static final String KEY_CONSENT_STATUS_MAP = "OT_CMP_CONSENT_STATUS_MAP";
    private static final String KEY_LAST_INTERACTION = "OT_CMP_LAST_INTERACTION";
    private static final String STRICTLY_NECESSARY_GROUP = "C0001";
    private static final String PERFORMANCE_GROUP = "C0002";
    private static final String TARGETING_GROUP = "C0004";
    /** The categories used when no category list was stored (no backend data). */
    private static final String[] DEFAULT_GROUPS = {"C0001", "C0002", "C0003", "C0004"};

    private final Context context;
    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = new OTSharedPreference(this.context, PREFERENCES).sharedPreferences;
    }

    public static void enableOTSDKLog(int logLevel) {
        OTLogger.setLogLevel(logLevel);
    }

    /** Starts the SDK with what is stored; without a backend there is nothing to download. */
    public void startSDK(String domainIdentifier, String languageCode, String applicationName, OTSdkParams params,
            OTCallback callback) {
        OTLogger.log(TAG, Log.DEBUG, "startSDK " + domainIdentifier + " " + languageCode);
        callback.onSuccess(new OTResponse("CMP", 200, "Consent data read from storage", readConsentMap().toString()));
    }

    /** 1 = consent given, 0 = not given, -1 = unknown category. */
    public int getConsentStatusForGroupId(String groupId) {
        JSONObject consentMap = readConsentMap();
        return consentMap.has(groupId) ? consentMap.optInt(groupId, -1) : -1;
    }

    public void updatePurposeConsent(String groupId, boolean consented) {
        JSONObject consentMap = readConsentMap();
        try {
            consentMap.put(groupId, consented ? 1 : 0);
        } catch (JSONException impossible) {
            throw new IllegalArgumentException(impossible);
        }
        preferences.edit().putString(KEY_CONSENT_STATUS_MAP, consentMap.toString()).apply();
    }

    /**
     * Records the user's choice: "Allow All" gives consent to every category, "Reject All" withdraws it from all but
     * the strictly necessary one; any other interaction keeps the choices made through updatePurposeConsent. Then
     * announces the change.
     */
    public void saveConsent(String interactionType) {
        JSONObject consentMap = readConsentMap();
        if (consentMap.length() == 0) {
            for (String group : DEFAULT_GROUPS) {
                put(consentMap, group, STRICTLY_NECESSARY_GROUP.equals(group) ? 1 : 0);
            }
        }
        boolean allowAll = interactionType != null && interactionType.contains("Allow All");
        boolean rejectAll = interactionType != null && interactionType.contains("Reject All");
        if (allowAll || rejectAll) {
            for (Iterator<String> groups = consentMap.keys(); groups.hasNext(); ) {
                String group = groups.next();
                put(consentMap, group, allowAll || STRICTLY_NECESSARY_GROUP.equals(group) ? 1 : 0);
            }
        }
        preferences.edit()
                .putString(KEY_CONSENT_STATUS_MAP, consentMap.toString())
                .putString(KEY_LAST_INTERACTION, interactionType)
                .apply();
        context.sendBroadcast(new Intent(CONSENT_UPDATED_ACTION).setPackage(context.getPackageName()));
    }

    /** The banner is due until the user has made a choice. */
    public boolean shouldShowBanner() {
        return !preferences.contains(KEY_LAST_INTERACTION);
    }

    public OTGoogleConsentModeData getOTGoogleConsentModeData() {
        OTGCMConsentStatus analytics = toConsentModeStatus(getConsentStatusForGroupId(PERFORMANCE_GROUP));
        OTGCMConsentStatus ads = toConsentModeStatus(getConsentStatusForGroupId(TARGETING_GROUP));
        return new OTGoogleConsentModeData(true, new OTGCMConsentMode(analytics, ads, ads, ads));
    }

    /** A script for web views that gives them the stored consent of the categories. */
    public String getOTConsentJSForWebView() {
        return "window.OTConsentStatus = " + readConsentMap() + ";";
    }

    /** Shows the preference centre over the activity: a switch for each stored category (OTPreferenceCenterDialog). */
    public void showPreferenceCenterUI(FragmentActivity activity, OTConfiguration configuration) {
        new OTPreferenceCenterDialog().show(activity.getSupportFragmentManager(), OTPreferenceCenterDialog.TAG);
    }

    /** The stored categories, or the default ones while none is stored. */
    List<String> groupIds() {
        List<String> groupIds = new ArrayList<>();
        readConsentMap().keys().forEachRemaining(groupIds::add);
        return groupIds.isEmpty() ? Arrays.asList(DEFAULT_GROUPS) : groupIds;
    }

    private static OTGCMConsentStatus toConsentModeStatus(int consentStatus) {
        if (consentStatus == 1) {
            return OTGCMConsentStatus.GRANTED;
        }
        return consentStatus == 0 ? OTGCMConsentStatus.DENIED : OTGCMConsentStatus.UNKNOWN;
    }

    private JSONObject readConsentMap() {
        String stored = preferences.getString(KEY_CONSENT_STATUS_MAP, null);
        if (stored == null || stored.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException unreadable) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException impossible) {
            throw new IllegalArgumentException(impossible);
        }
    }

    /** The stored consent of the category: 1 = given, 0 = not given, -1 = unknown. */
    public int getPurposeConsentLocal(String groupId) {
        return getConsentStatusForGroupId(groupId);
    }

    /** The stored legitimate-interest status of the category (OT_CMP_LI_STATUS_MAP): 1, 0, or -1 = unknown. */
    public int getPurposeLegitInterestLocal(String groupId) {
        JSONObject statusMap = readMap(KEY_LI_STATUS_MAP);
        return statusMap.has(groupId) ? statusMap.optInt(groupId, -1) : -1;
    }

    public void updatePurposeLegitInterest(String groupId, boolean enabled) {
        writeStatus(KEY_LI_STATUS_MAP, groupId, enabled);
    }

    /** Stores the consent of one SDK in the SDK status map (OT_CMP_SDK_IDS, SDK id to 1 or 0). */
    public void updateSDKConsentStatus(String sdkId, boolean consented) {
        writeStatus(KEY_SDK_STATUS_MAP, sdkId, consented);
    }

    private static final String KEY_LI_STATUS_MAP = "OT_CMP_LI_STATUS_MAP";
    private static final String KEY_SDK_STATUS_MAP = "OT_CMP_SDK_IDS";

    private JSONObject readMap(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null || stored.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException unreadable) {
            return new JSONObject();
        }
    }

    private void writeStatus(String key, String id, boolean enabled) {
        JSONObject statusMap = readMap(key);
        put(statusMap, id, enabled ? 1 : 0);
        preferences.edit().putString(key, statusMap.toString()).apply();
    }
}
