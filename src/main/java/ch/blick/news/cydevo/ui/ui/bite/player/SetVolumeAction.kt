/*
 * Command with a volume assigned straight to ExoPlayer, which uses 0 to 1.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

data class SetVolumeAction(
    val volume: Float
) : CydeVoPlayerViewModelAction
