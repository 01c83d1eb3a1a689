/*
 * Turns settings-screen interactions into analytics events and hands them to NewsTracker together
 * with the caller's Metadata, which is passed through unchanged. trackImpression sends a fixed
 * impression event. trackClick maps a ClickedItem to an "element" string and, for StartScreen and
 * Theme items only, adds an "element_status" taken from the setting the item carries. The nested
 * constant objects hold every parameter key and value. The tracker keeps no state of its own.
 */
package ch.blick.news.settings.ui.main.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.settings.domain.entity.Settings

class SettingsMainTracker(private val tracker: NewsTracker) {

    /**
     * These strings are the values sent with events, so editing one changes the reported data.
     * Several differ from their constant names: STARTING_SCREEN sends "startup_page", THEME sends
     * "display" and StartScreen.HOME sends "news".
     */
    companion object {
        object Keys {
            const val ELEMENT = "element"
            const val ELEMENT_STATUS = "element_status"
        }

        object Impression {
            const val PROFILE_SETTINGS = "profile_settings"
        }

        object Click {
            object ElementValue {
                const val AGB = "agb"
                const val CTA_LOGIN = "cta_login"
                const val CTA_LOGOUT = "cta_logout"
                const val DATA_PROTECTION = "dataprotection"
                const val DATA_PROTECTION_POLICY = "dataprotection_policy"
                const val MY_TEAMS = "my_teams"
                const val PROFILE = "profile"
                const val PUSH_NOTIFICATIONS = "push_notifications"

                const val STARTING_SCREEN = "startup_page"
                const val SUBSCRIPTION_MANAGEMENT = "subscription_management"
                const val SUBSCRIPTION_RESTORE = "subscription_restore"
                const val THEME = "display"
            }

            object ElementStatus {
                object StartScreen {
                    const val HOME = "news"
                    const val SPORT = "sport"
                }

                object Theme {
                    const val DARK = "dark_mode"
                    const val LIGHT = "light_mode"
                    const val SYSTEM = "system"
                }
            }
        }
    }

    /**
     * Sends an event named "settings_impression" whose only parameter is element =
     * "profile_settings".
     */
    fun trackImpression(metadata: Metadata) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = "settings_impression",
                params = mutableMapOf<String, Any>().apply {
                    this[Keys.ELEMENT] = Impression.PROFILE_SETTINGS
                },
            ),
            metadata,
        )
    }

    /**
     * The when is exhaustive over the enum, so adding a Settings.StartScreen or Settings.Theme
     * constant stops these mappings compiling until a value is added for it.
     */
    @VisibleForTesting
    fun startScreenName(startScreen: Settings.StartScreen): String = when (startScreen) {
        Settings.StartScreen.HOME -> Click.ElementStatus.StartScreen.HOME
        Settings.StartScreen.SPORT -> Click.ElementStatus.StartScreen.SPORT
    }

    @VisibleForTesting
    fun themeName(theme: Settings.Theme): String = when (theme) {
        Settings.Theme.DARK -> Click.ElementStatus.Theme.DARK
        Settings.Theme.LIGHT -> Click.ElementStatus.Theme.LIGHT
        Settings.Theme.SYSTEM -> Click.ElementStatus.Theme.SYSTEM
    }

    /**
     * Objects are matched by equality and the two data classes by type with is, because their
     * instances carry a setting. The when covers every subtype, so a new ClickedItem needs a
     * branch here.
     */
    @VisibleForTesting
    fun clickedItemName(clickedItem: ClickedItem): String = when (clickedItem) {
        ClickedItem.Agb -> Click.ElementValue.AGB
        ClickedItem.CtaLogin -> Click.ElementValue.CTA_LOGIN
        ClickedItem.CtaLogout -> Click.ElementValue.CTA_LOGOUT
        ClickedItem.DataProtection -> Click.ElementValue.DATA_PROTECTION
        ClickedItem.DataProtectionPolicy -> Click.ElementValue.DATA_PROTECTION_POLICY
        ClickedItem.MyTeams -> Click.ElementValue.MY_TEAMS
        ClickedItem.Profile -> Click.ElementValue.PROFILE
        ClickedItem.PushNotifications -> Click.ElementValue.PUSH_NOTIFICATIONS

        is ClickedItem.StartScreen -> Click.ElementValue.STARTING_SCREEN
        ClickedItem.SubscriptionManagement -> Click.ElementValue.SUBSCRIPTION_MANAGEMENT
        ClickedItem.SubscriptionRestore -> Click.ElementValue.SUBSCRIPTION_RESTORE

        is ClickedItem.Theme -> Click.ElementValue.THEME
    }

    /**
     * Theme(Settings.Theme.DARK) yields {element=display, element_status=dark_mode}, while Profile
     * yields only {element=profile}.
     */
    private fun buildParams(clickedItem: ClickedItem) = mutableMapOf<String, Any>().apply {
        this[Keys.ELEMENT] = clickedItemName(clickedItem)
        if (clickedItem is ClickedItem.StartScreen) this[Keys.ELEMENT_STATUS] = startScreenName(clickedItem.startScreen)
        if (clickedItem is ClickedItem.Theme) this[Keys.ELEMENT_STATUS] = themeName(clickedItem.theme)
    }

    /**
     * Sends an event named "settings_click" carrying the parameters built by buildParams.
     */
    fun trackClick(clickedItem: ClickedItem, metadata: Metadata) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = "settings_click",
                params = buildParams(clickedItem),
            ),
            metadata,
        )
    }

    /**
     * StartScreen and Theme each hold a setting value, which buildParams reports as
     * element_status.
     */
    sealed interface ClickedItem {
        data object Agb : ClickedItem
        data object CtaLogin : ClickedItem
        data object CtaLogout : ClickedItem
        data object DataProtection : ClickedItem
        data object DataProtectionPolicy : ClickedItem
        data object MyTeams : ClickedItem
        data object Profile : ClickedItem
        data object PushNotifications : ClickedItem
        data class StartScreen(val startScreen: Settings.StartScreen) : ClickedItem
        data object SubscriptionManagement : ClickedItem
        data object SubscriptionRestore : ClickedItem
        data class Theme(val theme: Settings.Theme) : ClickedItem
    }
}
