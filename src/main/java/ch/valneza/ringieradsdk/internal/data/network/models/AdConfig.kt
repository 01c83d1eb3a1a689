/*
 * Gson maps the ad configuration JSON onto this type, matching each property to the key named in
 * its SerializedName annotation, as appid to appId.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves null;
 * dai keeps its object as an untyped map.
 */
data class AdConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("appid") val appId: String? = null,
    @SerializedName("bundleId") val bundleId: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("targetings") val targetings: TargetingGlobal? = null,
    @SerializedName("settings") val settings: SettingsGlobal? = null,
    @SerializedName("modules") val modules: List<Modules>? = null,
    @SerializedName("placements") val placements: Placements? = null,
    @SerializedName("dai") val dai: Map<String, Any>? = null
)
