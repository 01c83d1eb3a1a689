// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): what the purpose detail screen shows
// of one purpose (category).
package com.lansano.otpublishers.headless.cmp.ui.datamodels

class PurposeData(
    val groupId: String,
    val groupType: String,
    val isIabPurpose: Boolean,
    val hasSubGroups: Boolean,
    val hasConsentToggle: Boolean,
    val hasLegIntToggle: Boolean,
    val isAlwaysActive: Boolean,
    val showSdkListLink: Boolean,
    val showLegalTextLink: Boolean,
) {
    /** Where the links stand ("top", "bottom"). */
    var position: String? = null

    /** Which description is shown ("legal", "user_friendly"). */
    var descriptionDetails: String? = null
}
