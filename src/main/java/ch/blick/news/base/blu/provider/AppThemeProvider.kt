package ch.blick.news.base.blu.provider

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import ch.blick.news.base.extensions.isNightMode

/**
 * Tells whether the application uses a dark theme: the night mode set for the application
 * decides, and only when none is set explicitly the context's UI mode is used.
 */
class AppThemeProvider(private val context: Context) {
    fun isDarkTheme(): Boolean {
        // Any other mode, such as following the system or unspecified, falls back to the context's
        // current UI mode.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> context.isNightMode()
        }
    }
}
