// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): reads a purpose (category) of the
// consent data: its id and type, its children, its toggles (consentToggleStatus 2 = always active, 0/1 = a consent toggle;
// a legIntStatus = a leg-int toggle), its first-party cookies (an SDK list) and its legal description.
package com.lansano.otpublishers.headless.cmp

import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData
import org.json.JSONObject

object PurposeDataParser {

    fun parse(group: JSONObject): PurposeData {
        val groupType = group.optString("type")
        val consentToggleStatus = group.optInt("consentToggleStatus")
        return PurposeData(
            groupId = group.optString("groupId"),
            groupType = groupType,
            isIabPurpose = groupType.contains("IAB"),
            hasSubGroups = (group.optJSONArray("children")?.length() ?: 0) > 0,
            hasConsentToggle = consentToggleStatus == 0 || consentToggleStatus == 1,
            hasLegIntToggle = group.has("legIntStatus"),
            isAlwaysActive = consentToggleStatus == 2,
            showSdkListLink = (group.optJSONArray("firstPartyCookies")?.length() ?: 0) > 0,
            showLegalTextLink = group.optString("descriptionLegal").isNotEmpty(),
        )
    }
}
