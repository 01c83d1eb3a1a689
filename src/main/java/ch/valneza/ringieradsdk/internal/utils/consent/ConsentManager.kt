package ch.valneza.ringieradsdk.internal.utils.consent

import android.content.SharedPreferences
import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Consent Manager, which collects the exisiting user consents from the corresponding Shared Preferences.
 */
internal class ConsentManager(
    private val preferences: SharedPreferences,
    private val consentDecoder: ConsentDecoder,
) {

    /**
     * The keys with which the appropriate consents can be retrieved from the Shared Preferences.
     */
    enum class DefaultsKey(val key: String) {
        /**
         * These are the standard IAB TCF keys that a consent platform writes to the default Shared
         * Preferences.
         */
        GDPR_APPLIES(key = "IABTCF_gdprApplies"),
        VENDOR_CONSENTS(key = "IABTCF_VendorConsents"),
        TC_STRING(key = "IABTCF_TCString")
    }

    enum class Vendor(val vendorId : Int) {
        /**
         * isBitSet treats vendorId as a 1-based position in the vendorConsents bit string.
         */
        ONELOG(vendorId = 1269)
    }

    /**
     * Kept in a field because Shared Preferences holds its change listeners only weakly, so a
     * lambda registered inline could be garbage-collected.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            val keyExists = DefaultsKey.entries.map { it.key }.contains(key)

            if (keyExists) {
                // A change to any of the three consent keys recomputes consent and pushes it to
                // collectors.
                mutableConsentFlow.value = hasVendorConsent()
            }

            if (key == DefaultsKey.TC_STRING.key) {

                if (tcString.isEmpty()) {
                    consentDecoder.clear()
                } else {
                    consentDecoder.decode()
                }
            }
        }

    /**
     * Seeded from the current preferences, so collectors get the stored state before any change
     * arrives.
     */
    private val mutableConsentFlow = MutableStateFlow(hasVendorConsent())
    val consentFlow: StateFlow<Boolean> = mutableConsentFlow.asStateFlow()

    /**
     * Register for Shared Preference updates, so that we get notified, if updated consents have been added.
     */
    init {
        // Runs after mutableConsentFlow is initialised, so the listener never touches an
        // uninitialised flow.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Generic function to read the various pieces of consent information from the Shared Preferences.
     */
    private fun readPreference(key: DefaultsKey): String = preferences.getString(key.key, null) ?: ""

    val tcString: String get() = readPreference(DefaultsKey.TC_STRING)
    val vendorConsents: String get() = readPreference(DefaultsKey.VENDOR_CONSENTS)

    /**
     * The gdprApplies value may be stored as an integer, a string or a boolean.
     */
    fun isGdprApplicable(): Boolean {
        val gdprKey = DefaultsKey.GDPR_APPLIES.key

        // A missing key means GDPR does not apply, which makes hasVendorConsent return true.
        if (!preferences.contains(gdprKey)) {
            return false
        }

        // getInt throws when the value was stored as another type, so each fallback tries the next
        // storage type. Unparsable strings give -1, and if every read fails the result is false.
        val result = runCatching {
            preferences.getInt(gdprKey, -1)
        }.recoverCatching { ex ->
            preferences.getString(gdprKey, null)?.toIntOrNull() ?: -1
        }.recoverCatching { ex ->
            if (preferences.getBoolean(gdprKey, false)) {
                1
            } else {
                0
            }
        }

        return result.getOrNull() == 1
    }

    fun hasVendorConsent(vendor: Vendor = Vendor.ONELOG): Boolean {
        val isGdprApplicable = isGdprApplicable()

        // Consent is only checked against the vendor bits when GDPR applies; otherwise it is
        // granted.
        val consent = if (isGdprApplicable) {
            vendorConsents.isBitSet(vendor.vendorId)
        } else {
            true
        }
        return consent
    }

    /**
     * Check if the corresponding bit for the given Vendor ID is set.
     */
    private fun String.isBitSet(id: Int): Boolean {
        // For example, "0110" with id 2 reads index 1, '1', which is true. An id of zero or less,
        // or beyond the string's end, gives false.
        return this.getOrNull(id - 1) == '1'
    }
}
