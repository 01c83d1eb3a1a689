/*
 * Keeps consent data as JSON strings in the CMP_Prefs shared preferences. The constructor loads
 * the saved consent and legitimate-interest status maps. savePcData parses a preference-center
 * payload into per-group status maps, the purpose list and the SDK consents, and writes each under
 * its own key. saveVendorData stores the raw vendor payload and, when it has an IAB v2 section,
 * that section's vendors object. Both save methods store the raw string first, so it is kept even
 * if parsing throws afterwards.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Helper.JsonPreferenceWriter
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference
import org.json.JSONObject

internal class CmpDataStore(private val context: Context) {

    private val preferences = OTSharedPreference(context, "CMP_Prefs").sharedPreferences

    private var pcGroups = JSONObject()

    private var currentSdkIdsMap = JSONObject()
    private var consentStatusMap : JSONObject
    /**
     * Filled from the OT_CMP_LI_STATUS_MAP key, the same key that savePcData writes
     * legitimate-interest statuses to.
     */
    private var flagStatusMap : JSONObject

    /**
     * A missing or empty stored string gives an empty object, while malformed stored JSON makes
     * the JSONObject constructor throw.
     */
    init {
        val consentStatusMapStr = preferences
            .getString("OT_CMP_CONSENT_STATUS_MAP", null)

        val flagStatusMapStr = preferences
            .getString("OT_CMP_LI_STATUS_MAP", null)

        consentStatusMap = if (consentStatusMapStr.isNullOrEmpty())
            JSONObject() else JSONObject(consentStatusMapStr)

        flagStatusMap = if (flagStatusMapStr.isNullOrEmpty())
            JSONObject() else JSONObject(flagStatusMapStr)

    }

    fun savePcData(cmpJsonData: String?) {
        // A null value removes the raw key, because SharedPreferences treats a null string as a
        // removal, and then nothing else is written.
        preferences.edit().putString("OT_CMP_PC_DATA", cmpJsonData).apply()
        if (cmpJsonData == null) {
            return
        }
        val cmpData = JSONObject(cmpJsonData)
        // getJSONObject and getJSONArray throw JSONException on a missing key, so the payload must
        // contain storageKeys and pcUIData.purposeTree.purposes.
        val storageSdks = cmpData.getJSONObject("storageKeys")
        val groups = cmpData.getJSONObject("pcUIData")
            .getJSONObject("purposeTree")
            .getJSONArray("purposes")

        val purposesStatusMap = JSONObject()
        val legIntStatusMap = JSONObject()

        for (index in 0 until groups.length()) {
            val group = groups.getJSONObject(index)

            // Groups and their direct children share one map keyed by groupId, so a repeated id
            // keeps the status of the last entry visited.
            purposesStatusMap.put(
                group.getString("groupId"),
                group.getInt("consentStatus")
            )
            if (group.has("legIntStatus")) {
                legIntStatusMap.put(
                    group.getString("groupId"),
                    group.getInt("legIntStatus")
                )
            }

            // Every group must have a children array, and only this one level of nesting is
            // walked.
            val subGroups = group.getJSONArray("children")
            if (subGroups.length() > 0) {
                for (j in 0 until subGroups.length()) {
                    val subGroup = subGroups.getJSONObject(j)

                    purposesStatusMap.put(
                        subGroup.getString("groupId"),
                        subGroup.getInt("consentStatus")
                    )
                    if (subGroup.has("legIntStatus")) {
                        legIntStatusMap.put(
                            subGroup.getString("groupId"),
                            subGroup.getInt("legIntStatus")
                        )
                    }

                }
            }
        }

        // All derived values go into one editor that is applied at the end, so a missing
        // OT_SdkConsents throws before apply and none of these keys are written.
        preferences.edit().apply {
            putString("OT_CMP_PC_GROUPS", groups.toString())
            putString("OT_CMP_CONSENT_STATUS_MAP", purposesStatusMap.toString())
            OTLogger.log("OTCMP", 3, "saved consent map with status: $purposesStatusMap")
            putString("OT_CMP_LI_STATUS_MAP", legIntStatusMap.toString())
            OTLogger.log("OTCMP", 3, "save leg int map with status: $legIntStatusMap")
            val sdkConsents = storageSdks.getJSONObject("OT_SdkConsents")
            putString("OT_CMP_SDK_IDS", sdkConsents.toString())
            OTLogger.log("OTCMP", 3, "saveCurrentTemplateSdksWithStatus: $sdkConsents")
        }.apply()
    }

    fun saveVendorData(vendorData: String?) {
        preferences.edit().putString("OT_CMP_VENDOR_DATA", vendorData).apply()
        // Null or empty input stops once the raw value is saved, and a payload without
        // iab2V2Vendors also writes only that raw value.
        vendorData ?: return
        if (vendorData.isEmpty()) {
            return
        }
        val vendorJson = JSONObject(vendorData)
        if (vendorJson.has("iab2V2Vendors")) {
            val iapV2VendorJson = vendorJson
                .getJSONObject("iab2V2Vendors")
                .getJSONObject("vendors")
            OTLogger.log("OTCMP", 3, "parseVendorData: $iapV2VendorJson")
            JsonPreferenceWriter.saveJson(iapV2VendorJson, preferences.edit(), "OT_CMP_ACTIVE_VL")
        }

    }

}
