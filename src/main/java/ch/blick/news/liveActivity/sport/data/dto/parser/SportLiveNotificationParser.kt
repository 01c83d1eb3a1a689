/*
 * Reads a OneSignal notification into a SportLiveNotification. parseNotification first pulls the
 * live_notification object from the additional data. It then builds the model from four parts:
 * event attributes via SportLiveNotificationEventParser, the collapse id on the notification
 * itself, the event type, and score updates via SportLiveNotificationUpdatesParser. A missing
 * live_notification object, collapse id, type or updates throws MissingParameterException, which
 * parseNotification turns into null with a debug log. A failed event only leaves the event field
 * null.
 */
package ch.blick.news.liveActivity.sport.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getJSONObjectOrNull
import ch.blick.news.base.extensions.getStringFromJson
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.liveActivity.sport.data.hasNumericSuffix
import com.onesignal.notifications.INotification
import org.json.JSONObject
import timber.log.Timber

class SportLiveNotificationParser(
    private val eventParser: SportLiveNotificationEventParser,
    private val updatesParser: SportLiveNotificationUpdatesParser
) {

    companion object {

        const val LIVE_NOTIFICATION = "live_notification"

        object Keys {

            object LiveNotification {

                const val EVENT = "event"

                const val EVENT_ATTRIBUTES = "event_attributes"

                const val EVENT_UPDATES = "event_updates"
            }
        }
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseCollapseId(notification: INotification): String {
        val collapseId = notification.collapseId
        // An empty collapse id is rejected as missing, and a present one must also pass
        // hasNumericSuffix to be accepted.
        if (collapseId.isNullOrEmpty()) {
            val exception = MissingParameterException(
                "Unable to parse SportLiveNotificationEvent because collapseId is missing."
            )
            throw exception
        } else if (!collapseId.hasNumericSuffix()) {
            throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent " +
                        "because collapseId is not a valid SportLiveActivityId: $collapseId."
            )
        }
        return collapseId
    }

    fun hasLiveNotification(notification: INotification): Boolean {
        // optJSONObject gives null both for an absent key and for a value that is not a JSON
        // object. This is therefore true only when live_notification holds an object.
        return notification.additionalData?.optJSONObject(LIVE_NOTIFICATION) != null
    }

    @VisibleForTesting
    fun findType(type: String): SportLiveNotification.Type? {
        // Exact, case-sensitive match on each entry's value. An unknown string gives null, which
        // parseType then reports as a missing type.
        return SportLiveNotification.Type.entries.find { it.value == type }
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun getLiveNotificationJson(notification: INotification): JSONObject {
        return notification.additionalData?.getJSONObjectOrNull(LIVE_NOTIFICATION)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent because " +
                        "$LIVE_NOTIFICATION is missing: ${notification.additionalData}."
            )
    }

    @VisibleForTesting
    fun parseEvent(liveNotificationJsonObject: JSONObject): SportLiveNotification.Event? {
        // Nullable rather than throwing: an absent event_attributes object and an event the event
        // parser rejects both yield null, and the notification is still built.
        return liveNotificationJsonObject.getJSONObjectOrNull(Keys.LiveNotification.EVENT_ATTRIBUTES)
            ?.let(eventParser::parseEvent)
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseType(liveNotificationJsonObject: JSONObject): SportLiveNotification.Type {
        // Throws both when the event key is absent and when its string matches no Type entry.
        return (liveNotificationJsonObject.getStringFromJson(Keys.LiveNotification.EVENT)
            ?.let(::findType)
            ?: throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent because type is missing: $liveNotificationJsonObject."
            ))
    }

    @Throws(MissingParameterException::class)
    @VisibleForTesting
    fun parseUpdates(liveNotificationJsonObject: JSONObject): SportLiveNotification.Updates {

        val updates = liveNotificationJsonObject
            .getJSONObjectOrNull(Keys.LiveNotification.EVENT_UPDATES)
            ?.let(updatesParser::parseUpdates)

        // Null here only means event_updates is absent. A present object with bad fields has
        // already thrown inside updatesParser, and that exception propagates unchanged.
        if (updates == null) {
            throw MissingParameterException(
                "Unable to parse SportLiveNotificationEvent.Updates because ${Keys.LiveNotification.EVENT_UPDATES} is missing: " +
                        "$liveNotificationJsonObject."
            )
        }

        return updates
    }

    fun parseNotification(notification: INotification): SportLiveNotification? {
        return try {
            // Fetched first so that a notification without live_notification fails before any
            // field is parsed.
            val liveNotificationJsonObject = getLiveNotificationJson(notification)
            // Arguments run in order: event, collapse id, type, updates. The event is parsed, and
            // may log a warning, even when a later collapse id or type check discards the whole
            // notification.
            SportLiveNotification(
                parseEvent(liveNotificationJsonObject),
                parseCollapseId(notification),
                parseType(liveNotificationJsonObject),
                parseUpdates(liveNotificationJsonObject)
            )
        } catch (exception: MissingParameterException) {
            Timber.d(exception)
            null
        }
    }

}
