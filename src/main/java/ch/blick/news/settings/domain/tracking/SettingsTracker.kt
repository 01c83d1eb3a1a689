/*
 * Turns settings choices into analytics calls on the injected tracker. The two user-property
 * methods record the current start screen or theme under a fixed key, while trackStartScreenSet
 * also logs a click event that carries page metadata. Both paths map enum values to strings
 * through the companion's label extensions, so the strings sent differ from the enum names; for
 * example, HOME is sent as "news".
 */
package ch.blick.news.settings.domain.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.settings.domain.contract.dependency.SettingsFirebaseTracker
import ch.blick.news.settings.domain.entity.Settings

class SettingsTracker(
    private val tracker: SettingsFirebaseTracker,
) {
    fun trackStartScreen(startScreen: Settings.StartScreen) {
        tracker.setUserProperty(
            key = Keys.START_PAGE,
            value = startScreen.label,
        )
    }

    fun trackTheme(theme: Settings.Theme) {
        tracker.setUserProperty(
            key = Keys.APP_STYLE,
            value = theme.label,
        )
    }

    /**
     * The metadata may be null and is passed on unchanged; eventCategory repeats the event name.
     */
    fun trackStartScreenSet(
        metadata: Metadata?,
        startScreen: Settings.StartScreen,
    ) {
        tracker.trackEvent(
            metadata = metadata,
            trackingEvent = FirebaseTrackingEvent(
                name = Value.SET_START_PAGE,
                params = mutableMapOf(
                    "eventAction" to "click",
                    "eventCategory" to Value.SET_START_PAGE,
                    "eventLabel" to startScreen.label,
                ),
            ),
        )
    }

    companion object {
        /**
         * Each when is exhaustive, so a new enum value fails to compile until it is given a label
         * here.
         */
        @VisibleForTesting
        val Settings.StartScreen.label
            get() = when (this) {
                Settings.StartScreen.HOME -> "news"
                Settings.StartScreen.SPORT -> "sport"
            }

        @VisibleForTesting
        val Settings.Theme.label
            get() = when (this) {
                Settings.Theme.DARK -> "dark_mode"
                Settings.Theme.LIGHT -> "light_mode"
                Settings.Theme.SYSTEM -> "system"
            }

        object Keys {
            const val APP_STYLE = "app_style"
            const val START_PAGE = "startpage_status"
        }

        object PageName

        object Value {
            const val SET_START_PAGE = "set_startpage"
        }
    }
}
