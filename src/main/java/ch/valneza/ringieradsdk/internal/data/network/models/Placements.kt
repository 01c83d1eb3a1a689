/*
 * Holds AdPlacement values under two levels of string keys in mobileAppAndroid.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class Placements(
    val mobileAppAndroid: Map<String, Map<String, AdPlacement>>
)
