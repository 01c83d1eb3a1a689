/*
 * Maps the Settings theme choice onto AppCompat's app-wide default night mode: SYSTEM follows the
 * device, LIGHT and DARK force one mode.
 */
package ch.blick.news.settings.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import ch.blick.news.settings.domain.entity.Settings

public class ThemeSwitcher() {

    fun applyTheme(theme: Settings.Theme) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                Settings.Theme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                Settings.Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                Settings.Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }
}
