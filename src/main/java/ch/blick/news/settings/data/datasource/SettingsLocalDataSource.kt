/*
 * Persists the start screen and theme as enum names in preference fields; null clears a field and
 * reads back as null.
 */
package ch.blick.news.settings.data.datasource

import ch.blick.news.base.preference.Preference
import ch.blick.news.settings.domain.entity.Settings.StartScreen
import ch.blick.news.settings.domain.entity.Settings.Theme

class SettingsLocalDataSource(private val preference: Preference) {
    fun setStartScreen(value: StartScreen?) {
        preference.alias = value?.name
    }

    fun setTheme(value: Theme?) {
        preference.title = value?.name
    }
    fun getStartScreen(): StartScreen? {
        return preference.alias?.let {
            // valueOf throws IllegalArgumentException if the stored text matches no constant.
            StartScreen.valueOf(it)
        }
    }

    fun getTheme(): Theme? {
        return preference.title?.let {
            Theme.valueOf(it)
        }
    }
}
