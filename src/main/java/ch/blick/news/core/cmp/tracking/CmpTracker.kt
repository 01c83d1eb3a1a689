/*
 * Reports the user's CMP consent as one Firebase property. trackConsent turns three per-group
 * consent flags into a comma-separated list of category codes through buildConsentCategories. It
 * then passes that list to the injected Tracker under the consent_category key.
 */
package ch.blick.news.core.cmp.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.tracking.Tracker

class CmpTracker(private val tracker: Tracker) {

    companion object {
        object Keys {
            const val FUNCTIONAL_CONSENT_CATEGORY = "C0003"
            const val PERFORMANCE_CONSENT_CATEGORY = "C0002"
            const val TARGETING_CONSENT_CATEGORY = "C0004"
            const val CONSENT_CATEGORY = "consent_category"
        }
    }

    @VisibleForTesting
    fun buildConsentCategories(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean
    ): String {
        // Codes are added in a fixed order: functional, performance, targeting. For example,
        // functional and targeting consent yields "C0003,C0004". No consent at all yields an empty
        // string, and that empty string is still tracked.
        val consentCategories = mutableListOf<String>()
        if (isFunctionalGroupConsentGiven) {
            consentCategories.add(Keys.FUNCTIONAL_CONSENT_CATEGORY)
        }
        if (isPerformanceGroupConsentGiven) {
            consentCategories.add(Keys.PERFORMANCE_CONSENT_CATEGORY)
        }
        if (isTargetingGroupConsentGiven) {
            consentCategories.add(Keys.TARGETING_CONSENT_CATEGORY)
        }

        return consentCategories.joinToString(separator = ",")
    }

    fun trackConsent(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean
    ) {
        val consentCategories = buildConsentCategories(
            isFunctionalGroupConsentGiven,
            isPerformanceGroupConsentGiven,
            isTargetingGroupConsentGiven
        )

        tracker.trackFirebaseProperty(Keys.CONSENT_CATEGORY, consentCategories)
    }
}
