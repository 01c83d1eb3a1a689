/*
 * Carries the complete player configuration the view applies to set up playback.
 */
package ch.blick.news.seldato.ui.player

import com.jwplayer.pub.api.configuration.PlayerConfig

data class SetupPlayerAction(
    val playerConfig: PlayerConfig
) : PlayerViewModelAction
