/*
 * A PlayerEvent with a nullable device name and an isActive flag, so receivers must handle a null
 * name.
 */
package ch.blick.news.seldato.ui.player.event

data class PlayerCastEvent(
    val deviceName: String?,
    val isActive: Boolean
) : PlayerEvent
