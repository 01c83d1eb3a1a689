/*
 * Identifies an item by placement and channel, with a position that stays null unless given.
 */
package ch.valneza.ringieradsdk.external.models

data class GalviLinItemModel(
    val placement: String,
    val channelId: String,
    val position: Int? = null
)
