/*
 * Contract for settings storage: read and write the start screen and theme, read a combined
 * snapshot, or watch snapshots as a stream.
 */
package ch.blick.news.settings.domain.contract.dependency

import ch.blick.news.settings.domain.entity.Settings
import io.reactivex.Observable

interface SettingsRepository {

    fun observeSettings(): Observable<Settings>

    var startScreen: Settings.StartScreen
    var theme: Settings.Theme
    val settings: Settings
}
