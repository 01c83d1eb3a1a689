/*
 * Lets a screen control its host: status bar appearance, screen configuration, finishing, and
 * back-press handling through registered callbacks.
 */
package ch.blick.news.news.interfaces

import androidx.activity.OnBackPressedCallback

import ch.blick.news.news.ui.configuration.ScreenConfiguration

interface NewsScreenController {
    fun setLightStatusBar(isAppearanceLight: Boolean)
    fun applyConfiguration(screenConfiguration: ScreenConfiguration)
    fun finishScreen()
    fun addBackPressedCallback(onBackPressedCallback: OnBackPressedCallback)
}
