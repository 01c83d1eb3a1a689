/*
 * Describes one PipAction control by one of four control types, a drawable resource id for its
 * icon and an integer request code.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import androidx.annotation.DrawableRes

data class PipAction(
    val controlType: ControlType,
    @DrawableRes val iconResId: Int,
    val requestCode: Int,
) {
    enum class ControlType {
        MUTE, PAUSE, PLAY, UNMUTE
    }
}
