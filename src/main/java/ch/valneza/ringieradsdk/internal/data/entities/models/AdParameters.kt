/*
 * Holds one ad request's settings as an immutable data value. The one exception is isNative, the
 * only var. allSizes is the only field without a default, so every caller must supply it.
 */
package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal

/**
 * Data-class equals and copy cover all twenty-one fields, so copy() is how a variant with one
 * changed field is made.
 */
data class AdParameters(
    val placement: String? = null,
    val category: String? = null,
    val pagetype: String? = null,
    val isAlias: Boolean = false,
    val alias: String? = null,
    val adUnitOrMemberId: String? = null,
    val inventoryCode: String? = null,
    val allSizes: List<String>,
    val keywords: Map<String, Any>? = null,
    val neighboringContentUrls: List<String>? = null,
    val settingsPlacement: SettingsLocal? = null,
    val position: Int? = null,
    var isNative: Boolean? = false,
    val lazyLoading: LazyLoading? = null,
    val isEnabled: Boolean? = false,
    val targeting: Map<String, String?>? = null,
    val correlator: String? = null,
    val willWaterfall: Boolean = false,
    val ppid: String? = null,
    val acsUrl: String? = null,
    val isWelcomeAd: Boolean = false
)
