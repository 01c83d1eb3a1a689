/*
 * Builds the GENERIC "AureusEvent" that KropkaTracker.reportAureusEvent sends. A single deboosting
 * item for the offer and content id is wrapped in an events list, together with a version and,
 * when one exists, the tracker's identifier. buildEventMap chains buildDeboostingMap, buildItemMap
 * and wrapEventPayload, and each of these is exposed only for tests.
 */
package ch.blick.news.tracking.kropka.provider

import androidx.annotation.VisibleForTesting
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.data.Event

class KropkaEventProvider(private val ringPublishingTracking: RingPublishingTracking) {

    /**
     * For ("o1", "c1") the payload is {events=[{items=[{contentId=c1, offerId=o1}],
     * strategy=click, type=deboosting}], version=1.0.0}, plus the identifier under
     * TRACKING_IDENTIFIER when one is available.
     */
    fun createEvent(aureusOfferId: String, contentId: String): Event {
        val eventMap = buildEventMap(aureusOfferId, contentId)
        return Event("GENERIC", "AureusEvent", eventMap)
    }

    @VisibleForTesting
    fun buildDeboostingMap(aureusOfferId: String, contentId: String): Map<String, Any> =
        mapOf(
            Parameters.Event.ITEMS to listOf(buildItemMap(aureusOfferId, contentId)),
            Parameters.Event.STRATEGY to Values.Event.Strategy.CLICK,
            Parameters.Event.TYPE to Values.Event.Type.DEBOOSTING,
        )

    @VisibleForTesting
    fun buildItemMap(aureusOfferId: String, contentId: String): Map<String, Any> =
        mapOf(
            Parameters.Event.Item.CONTENT_ID to contentId,
            Parameters.Event.Item.OFFER_ID to aureusOfferId,
        )

    @VisibleForTesting
    fun buildEventMap(aureusOfferId: String, contentId: String): Map<String, Any> {
        val eventPayload = buildDeboostingMap(aureusOfferId, contentId)
        val trackingIdentifierString = getTrackingIdentifierString()
        return wrapEventPayload(eventPayload, trackingIdentifierString)
    }

    /**
     * The identifier key is added only when trackingIdentifier is non-null, so a missing
     * identifier means an absent key rather than an empty value.
     */
    @VisibleForTesting
    fun wrapEventPayload(eventMap: Map<String, Any>, trackingIdentifier: String?): Map<String, Any> {
        val wrappedMap = mutableMapOf(
            Parameters.EVENTS to listOf(eventMap),
            Parameters.VERSION to Values.VERSION
        )
        trackingIdentifier?.let {
            wrappedMap[Parameters.TRACKING_IDENTIFIER] = it
        }
        return wrappedMap
    }

    /**
     * Read from the tracker on each call rather than cached, so an identifier that becomes
     * available later is picked up by later events.
     */
    @VisibleForTesting
    fun getTrackingIdentifierString(): String? = ringPublishingTracking.trackingIdentifier?.identifier

    companion object {

        object Deboosting

        /**
         * Keys of the payload maps; changing any of them changes what is sent.
         */
        object Parameters {
            const val EVENTS = "events"
            const val VERSION = "version"
            const val TRACKING_IDENTIFIER = "lu"

            object Event {
                const val ITEMS = "items"
                const val STRATEGY = "strategy"
                const val TYPE = "type"

                object Item {
                    const val CONTENT_ID = "contentId"
                    const val OFFER_ID = "offerId"
                }
            }
        }

        /**
         * Fixed values written into every event, whatever the offer or content.
         */
        object Values {
            const val VERSION = "1.0.0"

            object Event {

                object Strategy {
                    const val CLICK = "click"
                }

                object Type {
                    const val DEBOOSTING = "deboosting"
                }
            }
        }
    }
}
