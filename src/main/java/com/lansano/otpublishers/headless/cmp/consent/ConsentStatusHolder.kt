/*
 * Holds consent status maps in memory and answers the status of a single group. The constructor
 * reads the saved consent and legitimate-interest maps from CMP_Prefs and leaves empty objects
 * where nothing is stored.
 */
package com.lansano.otpublishers.headless.cmp.consent

import android.content.Context
import android.util.Log
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference
import org.json.JSONObject

internal class ConsentStatusHolder(context: Context) {

    var flagStatusMap : JSONObject
    var currentSdkList : JSONObject
    var consentStatusMap : JSONObject
    var legIntStatusMap : JSONObject

    init {
        flagStatusMap = JSONObject()
        currentSdkList = JSONObject()
        consentStatusMap = JSONObject()
        legIntStatusMap = JSONObject()
        flagStatusMap = JSONObject()
        currentSdkList = JSONObject()
        val preferences = OTSharedPreference(context, "CMP_Prefs").sharedPreferences
        preferences.getString("OT_CMP_CONSENT_STATUS_MAP", "")?.let {
            if(it.isNotEmpty()){
                consentStatusMap = JSONObject(it)
            }
        }
        preferences.getString("OT_CMP_LI_STATUS_MAP", "")?.let {
            if(it.isNotEmpty()){
                legIntStatusMap = JSONObject(it)
            }
        }
    }

    /**
     * An entry in flagStatusMap takes precedence, with true mapped to 1 and false to 0. Otherwise
     * the stored consentStatus for the group is returned, and an unknown groupId gives -1.
     */
    fun getConsentStatus(groupId: String): Int {
        val flagMap = flagStatusMap
        Log.d("OTCMP" , "getConsentStatus111: $flagMap")
        if (flagMap.has(groupId)) return if (flagMap.optBoolean(groupId)) 1 else 0
        val statusMap = consentStatusMap
        if (statusMap.has(groupId)) return statusMap.getInt(groupId)
        return -1
    }
}
