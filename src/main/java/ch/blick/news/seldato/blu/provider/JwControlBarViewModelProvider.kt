/*
 * Fetches the control bar view model from a JW Player instance, or returns null if it is of
 * another type.
 */
package ch.blick.news.seldato.blu.provider

import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel

class JwControlBarViewModelProvider {

    fun getControlBarViewModel(jwPlayer: JWPlayer): ControlbarViewModel? =
            jwPlayer.getViewModelForUiGroup(UiGroup.CONTROLBAR) as? ControlbarViewModel
}
