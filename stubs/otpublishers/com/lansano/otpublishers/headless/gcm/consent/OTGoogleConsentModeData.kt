// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the consent mode signals for Google's
// SDKs, derived from the stored consent of the categories.
package com.lansano.otpublishers.headless.gcm.consent

enum class OTGCMConsentStatus { GRANTED, DENIED, UNKNOWN }

class OTGCMConsentMode(
    private val analyticsStorage: OTGCMConsentStatus,
    private val adStorage: OTGCMConsentStatus,
    private val adUserData: OTGCMConsentStatus,
    private val adPersonalization: OTGCMConsentStatus,
) {
    fun getAnalyticsStorage(): OTGCMConsentStatus = analyticsStorage

    fun getAdStorage(): OTGCMConsentStatus = adStorage

    fun getAdUserData(): OTGCMConsentStatus = adUserData

    fun getAdPersonalization(): OTGCMConsentStatus = adPersonalization
}

/** Whether consent mode applies, and the signals of the current consent. */
data class OTGoogleConsentModeData(
    val isConsentModeEnabled: Boolean,
    val consentMode: OTGCMConsentMode,
)
