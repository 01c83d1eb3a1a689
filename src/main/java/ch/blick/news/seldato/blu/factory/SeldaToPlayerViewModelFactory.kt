/*
 * Resolves a player view model from the global Koin container, passing the player settings as a
 * definition parameter. Koin must already be started with a definition for SeldaToPlayerViewModel,
 * or get throws.
 */
package ch.blick.news.seldato.blu.factory

import ch.blick.news.seldato.configuration.PlayerSettings
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class SeldaToPlayerViewModelFactory {
    fun createViewModel(playerSettings: PlayerSettings): SeldaToPlayerViewModel {
        val koin = KoinJavaComponent.getKoin()
        return koin.get<SeldaToPlayerViewModel> { parametersOf(playerSettings) }
    }
}
