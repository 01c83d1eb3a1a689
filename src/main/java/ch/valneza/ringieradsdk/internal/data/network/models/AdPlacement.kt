/*
 * Holds one ad placement's flags, alias, lazy loading, targeting pairs, module names and allowed
 * sizes.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Only enabled, native, alias and xandrAlias default; targeting alone is non-nullable.
 */
data class AdPlacement(
    val enabled: Boolean? = null,
    val native: Boolean? = null,
    val alias: String? = null,
    val lazyLoading: LazyLoading?,
    val targeting: Map<String, String>,
    val setting: SettingsLocal?,
    val modules: List<String>?,
    val allowedSizes: List<AllowedSizes>?,
    val xandrAlias: String? = null
)
