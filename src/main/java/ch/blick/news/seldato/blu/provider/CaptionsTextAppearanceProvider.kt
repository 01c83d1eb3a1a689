/*
 * Chooses a caption text style resource for each player mode. Fullscreen is further split by
 * whether the device is a tablet.
 */
package ch.blick.news.seldato.blu.provider

import androidx.annotation.StyleRes
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.seldato.R
import ch.blick.news.seldato.extensions.isTablet
import ch.blick.news.seldato.model.PlayerMode

class CaptionsTextAppearanceProvider(
        private val deviceInformationProvider: DeviceInformationProvider
) {

    @StyleRes
    fun getTextAppearance(playerMode: PlayerMode): Int = when (playerMode) {
        // In fullscreen, tablets get the Large style and other devices get ExtraLarge.
        PlayerMode.FULLSCREEN -> if (deviceInformationProvider.isTablet) R.style.SeldaToCaptionsTextAppearance_Large else R.style.SeldaToCaptionsTextAppearance_ExtraLarge
        PlayerMode.INLINE -> R.style.SeldaToCaptionsTextAppearance_Medium
        // 0 is not a valid resource ID, so picture-in-picture and floating modes get no caption
        // style.
        PlayerMode.PIP,
        PlayerMode.FLOATING -> 0
    }
}
