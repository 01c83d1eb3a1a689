/*
 * Holds a snapshot of one banner ad's settings, targeting and ad-server responses, and turns it
 * into JSON text. Every field has a default, so a caller fills in only what it knows. toString
 * serializes the whole object through the shared Gson, in place of Kotlin's generated format.
 */
package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import com.appnexus.opensdk.ANAdResponseInfo

/**
 * Nullable isNative and isEnabled default to false, allSizes to an empty list, and the rest to
 * null or false. additionalParams is the only var, so it can be set after construction and still
 * counts in equals, hashCode and copy.
 */
data class GalviLinBannerDebugInfo(
    val moduleName: String? = null,
    val category: String? = null,
    val isNative: Boolean? = false,
    val placement: String? = null,
    val isAlias: Boolean = false,
    val alias: String? = null,
    val pagetype: String? = null,
    val isWelcomeAd: Boolean = false,
    val widthRaw: Int? = null,
    val heightRaw: Int? = null,
    val loadedSize: String? = null,
    val keywords: Map<String, Any>? = null,
    val allSizes: List<String>? = emptyList(),
    val position: Int? = null,
    val autoRefresh: SettingsLocal? = null,
    val lazyLoading: Map<String, String>? = null,
    val isEnabled: Boolean? = false,
    val targeting: Map<String, String?>? = null,
    val xandrParams: ANAdResponseInfo? = null,
    val xandrNativeParams: ANAdResponseInfo? = null,
    val gamParams: String? = null,
    val inventoryCode: String? = null,
    val correlator: String? = null,
    val isFluid: Boolean = false,
    val ppid: String? = null,
    var additionalParams: Map<String, String>? = null,
    val prebidKeywords: Map<String, Any>? = null,
    val errorPayload: String? = null

) {
    override fun toString(): String {
        // Uses the shared Gson from GalviLinServiceLocator, so how fields appear depends on how
        // that instance is configured.
        return GalviLinServiceLocator.getGson().toJson(this)
    }
}
