/*
 * Records taps on links that lead out of the app as outbound_link Firebase events.
 * trackOutboundClick turns the URL and a text-box flag into a parameter map through
 * buildEventParams. It then wraps the map in a FirebaseTrackingEvent and passes it to NewsTracker
 * with the page metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import okhttp3.HttpUrl

class OutboundUrlTracker(private val tracker: NewsTracker) {

    companion object {
        object Event {
            const val OUTBOUND_LINK = "outbound_link"
        }

        object Key {
            const val EVENT_CATEGORY = "eventCategory"
            const val EVENT_ACTION = "eventAction"
            const val EVENT_LABEL = "eventLabel"
            const val HOSTNAME = "hostname"
            const val IS_TEXTBOX = "isTextBox"
        }

        object Value {
            const val EVENT_CATEGORY = "outbound_link"
            const val EVENT_ACTION = "clickout"
        }
    }

    fun trackOutboundClick(httpUrl: HttpUrl, isTextBox: Boolean, metadata: Metadata?) {
        val params = buildEventParams(httpUrl, isTextBox)
        val firebaseEvent = FirebaseTrackingEvent(Event.OUTBOUND_LINK, params)

        tracker.trackEvent(firebaseEvent, metadata = metadata)
    }

    /**
     * The label holds the full text of OkHttp's HttpUrl, while hostname holds only its host. A URL
     * with a path and query therefore gives the whole string as label and just the host name as
     * hostname. isTextBox is stored as a Boolean, not as text.
     */
    private fun buildEventParams(httpUrl: HttpUrl, isTextBox: Boolean): Map<String, Any?> {
        return mutableMapOf(
            Key.EVENT_ACTION to Value.EVENT_ACTION,
            Key.EVENT_CATEGORY to Value.EVENT_CATEGORY,
            Key.EVENT_LABEL to httpUrl.toString(),
            Key.HOSTNAME to httpUrl.host,
            Key.IS_TEXTBOX to isTextBox,
        )
    }
}
