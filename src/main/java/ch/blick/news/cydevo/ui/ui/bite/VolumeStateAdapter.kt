package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.domain.entity.PlayerState

/**
 * Each volume state passed in is reported through notifyVolumeChangedByUser on the view model.
 */
private class VolumeStateAdapter(private val receiver: CydeVoBiteViewModel) :
    (PlayerState.Volume) -> Unit {
    fun applyVolumeState(volume: PlayerState.Volume) = receiver.notifyVolumeChangedByUser(volume)

    override fun invoke(volume: PlayerState.Volume) {
        this.applyVolumeState(volume)
    }
}
