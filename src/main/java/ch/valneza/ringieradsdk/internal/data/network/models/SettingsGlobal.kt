/*
 * Holds global settings read from JSON by Gson, each property tied to its JSON key by
 * SerializedName. Several values that look like switches are typed Int? or String?, so callers
 * must read the raw values themselves.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key gives null. Not every parameter has a default, so
 * Gson does not call this constructor, and the default for welcomeAdHeightScaleCoefficient applies
 * only to Kotlin calls.
 */
data class SettingsGlobal(
    @SerializedName("overrideChannel")
    val overrideChannel: Int?,

    @SerializedName("overrideAllowedSizes")
    val overrideAllowedSizes: Int?,

    @SerializedName("vmapUrl")
    val vmapUrl: String?,

    @SerializedName("serverSideAdInjection")
    val serverSideAdInjection: Int?,

    @SerializedName("serverSideAdInjectionPal")
    val serverSideAdInjectionPal: Int?,

    @SerializedName("slotTimeIntervals")
    val slotTimeIntervals: String?,

    @SerializedName("autoLoadSlots")
    val autoLoadSlots: Int?,

    @SerializedName("adUnitTemplate")
    val adUnitTemplate: String?,

    @SerializedName("prebidServerUrl")
    val prebidServerUrl: String?,

    @SerializedName("prebidTestMode")
    val prebidTestMode: String?,

    @SerializedName("contextApiUrl")
    val contextApiUrl: String?,

    @SerializedName("alloyContextApiUrl")
    val alloyContextApiUrl: String?,

    @SerializedName("welcomeADHeightScaleCoefficient")
    val welcomeAdHeightScaleCoefficient: Float? = null,

    @SerializedName("abTesting")
    val abTesting: String?,
)
