/*
 * Converts a raw OneSignal notification into a PushNotification. It reads the notification body
 * and the additional-data JSON, which carries the url used as reference, an optional article id
 * and an optional tracking object with UTM fields. A missing body, additional data or url raises
 * InvalidRawNotificationException, so a notification is either mapped completely or rejected.
 */
package ch.blick.news.pushNotifications.ui.onesignal

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getJSONObjectOrNull
import ch.blick.news.base.extensions.getStringFromJson
import ch.blick.news.pushNotifications.domain.entity.PushNotification
import com.onesignal.notifications.INotification
import org.json.JSONObject

class OneSignalNotificationMapper {

    companion object Keys {
        private const val ARTICLE_ID = "articleId"
        private const val TRACKING = "tracking"
        private const val URL = "url"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_SOURCE = "utm_source"
    }

    /**
     * Thrown for every rejection in this mapper; the click listener catches exactly this type and
     * drops the tap.
     */
    class InvalidRawNotificationException(message: String) : RuntimeException(message)

    /**
     * Accepts Any so callers can pass the SDK object untyped; anything that is not an
     * INotification is rejected with the invalid-notification exception.
     */
    fun parseRawNotification(rawNotification: Any): PushNotification {
        return rawNotification.let {
            when (it) {
                is INotification -> it.toPushNotification()
                else -> throw InvalidRawNotificationException("The provided rawNotification is not valid")
            }
        }
    }

    @VisibleForTesting
    fun INotification.toPushNotification(): PushNotification {
        // Additional data and body are read before the url, so a notification missing either one
        // fails before the url is checked.
        val jsonObject = parseAdditionalData()
        val body = parseBody()
        val reference = jsonObject.extractUrl()
        // Article id and tracking are optional and never cause a rejection.
        val articleId = jsonObject.extractArticleId()
        val tracking = jsonObject.extractTracking()
        return PushNotification(articleId, body, reference, tracking)
    }

    @VisibleForTesting
    fun JSONObject.extractArticleId(): String? {
        return getStringFromJson(ARTICLE_ID)
    }

    @VisibleForTesting
    fun JSONObject.extractUrl(): String {
        // A blank url such as "  " is rejected just like a missing one, because the reference is
        // what the click listener navigates to.
        return getStringFromJson(URL).takeIf { !it.isNullOrBlank() }
            ?: throw InvalidRawNotificationException("Unable to parse notification data because reference is NULL. jsonObject = $this")
    }

    @VisibleForTesting
    fun JSONObject.extractTracking(): PushNotification.Tracking? {
        // Without a tracking object the result carries null tracking; with one, the three UTM
        // fields are read independently from that nested object.
        val trackingObject = getJSONObjectOrNull(TRACKING) ?: return null
        val campaign = trackingObject.getStringFromJson(UTM_CAMPAIGN)
        val medium = trackingObject.getStringFromJson(UTM_MEDIUM)
        val source = trackingObject.getStringFromJson(UTM_SOURCE)
        return PushNotification.Tracking(campaign, medium, source)
    }

    @VisibleForTesting
    fun INotification.parseAdditionalData(): JSONObject {
        return additionalData ?: throw InvalidRawNotificationException("Unable to parse notification data because additionalData is NULL.")
    }

    @VisibleForTesting
    fun INotification.parseBody(): String {
        return body ?: throw InvalidRawNotificationException("Unable to parse notification data because body is NULL.")
    }

}
