/*
 * Turns permission-request outcomes, the push-enabled state and notification clicks into calls on
 * the injected PushNotificationsTracker. Permission and click events are built as
 * FirebaseTrackingEvent, with names, parameter keys and values taken from the nested constant
 * objects. The push-enabled state goes out as a user property instead. Active tag sets are sent as
 * one comma-joined string.
 */
package ch.blick.news.pushNotifications.ui.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.pushNotifications.domain.entity.PushNotification
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker.RequestPushPermissionMethod
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsTracker

class PushNotificationsUiTracker(
    private val tracker: PushNotificationsTracker
) : PushNotificationsPermissionTracker {

    /**
     * Sends a "manage_push" event together with the caller's metadata. For example, tags
     * {"sport","news"}, isGranted true and IN_ARTICLE give push_action=allow, method=in_article
     * and push_ressort_list="sport,news". The tag order follows the set's iteration order.
     */
    override fun trackPermissionRequest(
        activePushNotificationTags: Set<String>,
        isGranted: Boolean,
        metadata: Metadata?,
        method: RequestPushPermissionMethod
    ) {
        // An empty tag set produces an empty string, not a missing parameter.
        val tagsString = activePushNotificationTags.joinToString(",")
        trackEvent(
            FirebaseTrackingEvent(
                name = Names.MANAGE_PUSH,
                params = mutableMapOf<String, Any?>(
                    Keys.ACTION to grantedActionName(isGranted),
                    Keys.METHOD to methodName(method),
                    Keys.PUSH_RESSORT_LIST to tagsString
                )
            ),
            metadata
        )
    }

    @VisibleForTesting
    fun grantedActionName(isGranted: Boolean): String {
        return if (isGranted) Values.ALLOW else Values.BLOCK
    }

    @VisibleForTesting
    fun methodName(method: RequestPushPermissionMethod): String {
        // This when has no else branch, so it must cover every RequestPushPermissionMethod. A new
        // value will not compile until it is mapped here.
        return when (method) {
            RequestPushPermissionMethod.IN_ARTICLE -> Values.IN_ARTICLE
            RequestPushPermissionMethod.NATIVE_PROMPT -> Values.NATIVE_PROMPT
        }
    }

    override fun trackPushEnabled(isPushEnabled: Boolean) {
        // The value is sent as the string "true" or "false" under the user property
        // "push_enabled".
        tracker.setUserProperty("push_enabled", isPushEnabled.toString())
    }

    /**
     * Sends a "push_notification_click" event with no metadata. Any missing tracking field
     * (campaign, medium, source) becomes a null parameter value. A missing articleId is sent as an
     * empty label instead.
     */
    fun trackNotificationClick(
        activePushNotificationTags: Set<String>,
        pushNotification: PushNotification
    ) {
        val tagsString = activePushNotificationTags.joinToString(",")
        trackEvent(
            FirebaseTrackingEvent(
                name = Names.CLICK_PUSH,
                params = mutableMapOf(
                    Keys.CAMPAIGN to pushNotification.tracking?.utmCampaign,
                    Keys.EVENT_ACTION to Values.CLICK,
                    Keys.EVENT_CATEGORY to Values.PUSH,
                    Keys.EVENT_LABEL to pushNotification.articleId.orEmpty(),
                    Keys.MEDIUM to pushNotification.tracking?.utmMedium,
                    Keys.PAGE to pushNotification.reference,
                    Keys.PUSH_RESSORT_LIST to tagsString,
                    Keys.PUSH_TEXT to pushNotification.body,
                    Keys.SOURCE to pushNotification.tracking?.utmSource
                )
            ),
            null
        )
    }

    /**
     * Every event from this class reaches the tracker through this method.
     */
    private fun trackEvent(
        event: FirebaseTrackingEvent,
        metadata: Metadata?
    ) {
        tracker.trackEvent(event, metadata)
    }

    /**
     * These strings are exactly what the analytics backend receives, so renaming any of them
     * changes the reported data.
     */
    companion object {

        object Names {
            const val MANAGE_PUSH = "manage_push"
            const val CLICK_PUSH = "push_notification_click"
        }

        object Keys {
            const val ACTION = "push_action"
            const val METHOD = "method"
            const val PUSH_RESSORT_LIST = "push_ressort_list"
            const val EVENT_CATEGORY = "eventCategory"
            const val EVENT_ACTION = "eventAction"
            const val EVENT_LABEL = "eventLabel"
            const val MEDIUM = "medium"
            const val SOURCE = "source"
            const val CAMPAIGN = "campaign"
            const val PAGE = "page"
            const val PUSH_TEXT = "pushText"
        }

        object Values {
            const val ALLOW = "allow"
            const val BLOCK = "block"

            const val IN_ARTICLE = "in_article"
            const val NATIVE_PROMPT = "native prompt"

            const val PUSH = "push"
            const val CLICK = "click"
        }

    }
}
