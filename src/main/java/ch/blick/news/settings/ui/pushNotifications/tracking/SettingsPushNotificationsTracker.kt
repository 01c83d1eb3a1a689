/*
 * Sends analytics for the push settings screen: a configuration-saved event and a cockpit page
 * view. Both go through NewsTracker with the caller's page Metadata and carry a push-enabled flag
 * plus a comma-joined list of active tags. The public track methods derive the flag and the list
 * from a tag set and pass them to the send methods, which build the event parameter map.
 * Permission-request tracking is handed unchanged to PushNotificationsPermissionTracker.
 */
package ch.blick.news.settings.ui.pushNotifications.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker

internal class SettingsPushNotificationsTracker(
    private val pushNotificationsPermissionTracker: PushNotificationsPermissionTracker,
    private val tracker: NewsTracker,
) {

    companion object {
        /**
         * PARAM is the eventCategory value on both events this class sends itself.
         */
        object Values {
            const val PARAM = "push"
        }

        /**
         * Parameter keys shared by both events, next to the generic eventAction and eventCategory
         * keys.
         */
        object Keys {
            const val CATEGORIES = "push_ressort_list"
            const val PUSH_ENABLED = "push_enabled"
        }

        object Names {
            const val PUSH_CONFIGURATION_SAVED = "push_configuration_saved"
            const val COCKPIT_PAGE = "push_cockpit_page"
        }
    }

    /**
     * Push counts as enabled exactly when at least one tag is active, so an empty set reports
     * false.
     */
    @VisibleForTesting
    fun hasActiveTags(activePushNotificationTags: Set<String>): Boolean {
        return activePushNotificationTags.isNotEmpty()
    }

    /**
     * Tags are joined in the set's iteration order with no spaces; an insertion-ordered set of
     * "sport" and "news" gives "sport,news", and an empty set gives an empty string.
     */
    private fun formatActiveTags(activePushNotificationTags: Set<String>): String {
        return activePushNotificationTags.joinToString(",")
    }

    private fun trackEvent(metadata: Metadata, trackingEvent: FirebaseTrackingEvent) {
        tracker.trackEvent(trackingEvent, metadata)
    }

    /**
     * Both derived values come from the same set, so an empty set sends push_enabled false with an
     * empty category list.
     */
    fun trackConfigurationSaved(
        activePushNotificationTags: Set<String>,
        metadata: Metadata,
    ) = sendConfigurationSavedEvent(
        arePushNotificationsEnabled = hasActiveTags(activePushNotificationTags),
        metadata = metadata,
        formattedActiveTags = formatActiveTags(activePushNotificationTags),
    )

    /**
     * Here eventAction repeats the event name.
     */
    @VisibleForTesting
    fun sendConfigurationSavedEvent(
        arePushNotificationsEnabled: Boolean,
        metadata: Metadata,
        formattedActiveTags: String,
    ) = trackEvent(
        metadata = metadata,
        trackingEvent = FirebaseTrackingEvent(
            name = Names.PUSH_CONFIGURATION_SAVED,
            params = mutableMapOf<String, Any>(
                "eventAction" to Names.PUSH_CONFIGURATION_SAVED,
                "eventCategory" to Values.PARAM,
                Keys.PUSH_ENABLED to arePushNotificationsEnabled,
                Keys.CATEGORIES to formattedActiveTags,
            ),
        ),
    )

    /**
     * Passes all arguments straight through; nothing is derived from the tag set here.
     */
    fun trackPermissionRequest(
        activePushNotificationTags: Set<String>,
        isGranted: Boolean,
        metadata: Metadata,
        method: PushNotificationsPermissionTracker.RequestPushPermissionMethod,
    ) = pushNotificationsPermissionTracker.trackPermissionRequest(
        activePushNotificationTags = activePushNotificationTags,
        isGranted = isGranted,
        metadata = metadata,
        method = method,
    )

    fun trackCockpitPage(
        activePushNotificationTags: Set<String>,
        metadata: Metadata,
    ) = sendCockpitPageEvent(
        arePushNotificationsEnabled = hasActiveTags(activePushNotificationTags),
        metadata = metadata,
        formattedActiveTags = formatActiveTags(activePushNotificationTags),
    )

    /**
     * Unlike the saved event, eventAction "push_cockpit_view" differs from the event name, and the
     * call goes to NewsTracker directly rather than through trackEvent, with the same result.
     */
    @VisibleForTesting
    fun sendCockpitPageEvent(
        arePushNotificationsEnabled: Boolean,
        metadata: Metadata,
        formattedActiveTags: String,
    ) = tracker.trackEvent(
        event = FirebaseTrackingEvent(
            name = Names.COCKPIT_PAGE,
            params = mutableMapOf<String, Any>(
                "eventAction" to "push_cockpit_view",
                "eventCategory" to Values.PARAM,
                Keys.PUSH_ENABLED to arePushNotificationsEnabled,
                Keys.CATEGORIES to formattedActiveTags,
            ),
        ),
        metadata = metadata,
    )
}
