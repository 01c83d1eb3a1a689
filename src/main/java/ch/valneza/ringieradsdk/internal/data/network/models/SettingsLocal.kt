/*
 * Holds local settings; every property has a default, so any subset may be given.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * dai is an untyped map whose keys and values may be null.
 */
data class SettingsLocal(
    val reloadAfter: Int? = null,
    val reloadMax: Int? = null,
    val fluidSize: Boolean = false,
    val pagetype: String? = null,
    val dai: Map<String?, Any?>? = null,
    val teadsPlacementId: String? = null,
    val prebidServerId: String? = null,
    val interstitial: String? = null
)
