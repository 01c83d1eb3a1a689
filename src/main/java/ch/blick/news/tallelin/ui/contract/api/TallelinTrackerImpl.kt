/*
 * Turns each tracker call into a FirebaseTrackingEvent and hands it to the injected Firebase
 * tracker, together with the metadata read from the provider at the moment of the call. The three
 * click methods share one event name and build the same four-entry parameter map; only the action
 * value differs. The impression has its own event name and sends a fixed label instead of page and
 * content data. Content types are turned into tracking strings by contentTypeValue before they go
 * into the map. No state is kept between calls, so the methods can be called in any order.
 */
package ch.blick.news.tallelin.ui.contract.api

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.tallelin.domain.contract.dependency.TallelinFirebaseTracker
import ch.blick.news.tallelin.domain.tracking.TallelinMetadataProvider
import ch.blick.news.tallelin.ui.model.ContentType
import ch.blick.news.tallelin.ui.model.TallelinStateModel

class TallelinTrackerImpl(
    private val metadataProvider: TallelinMetadataProvider,
    private val tracker: TallelinFirebaseTracker
) : TallelinTracker {

    companion object {
        private const val FIREBASE_EVENT_ACTION = "eventAction"
        private const val FIREBASE_EVENT_CATEGORY = "eventCategory"
        private const val FIREBASE_EVENT_LABEL = "eventLabel"

        object Keys {
            /**
             * This key has the same string as FIREBASE_EVENT_LABEL, so click events send the page
             * number under the event label key.
             */
            const val PAGE_NUMBER = "eventLabel"
            const val CONTENT_TYPE = "selectedType"
        }

        object SendClick {
            const val CATEGORY = "tallelin"
            const val EVENT_ACTION = "send"
            const val EVENT_NAME = "tallelin_click"
        }

        object Impression {
            const val CATEGORY = "tallelin"
            const val EVENT_ACTION = "start"
            const val EVENT_LABEL = "tallelin"
            const val EVENT_NAME = "tallelin_impression"
        }

        object CloseClick {
            const val CATEGORY = "tallelin"
            const val EVENT_ACTION = "close"
            const val EVENT_NAME = "tallelin_click"
        }

        object NextClick {
            const val CATEGORY = "tallelin"
            const val EVENT_ACTION = "next"
            const val EVENT_NAME = "tallelin_click"
        }

        /**
         * These strings do not match the enum names (NEWS is sent as "photo" and TIP as "info").
         * Renaming an enum constant therefore does not change the tracked value.
         */
        object ContentTypeTrackingValues {
            const val COMMUNITY = "community"
            const val NEWS = "photo"
            const val TIP = "info"
        }
    }

    @VisibleForTesting
    fun contentTypeValue(contentType: ContentType?): String? = when (contentType) {
        ContentType.COMMUNITY -> ContentTypeTrackingValues.COMMUNITY
        ContentType.NEWS -> ContentTypeTrackingValues.NEWS
        ContentType.TIP -> ContentTypeTrackingValues.TIP
        null -> null
    }

    /**
     * Builds the map from the state at the time of the call. The content type entry is null when
     * the state has no type.
     */
    override fun trackSendClick(tallelinStateModel: TallelinStateModel) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                SendClick.EVENT_NAME, mutableMapOf(
                    FIREBASE_EVENT_ACTION to SendClick.EVENT_ACTION,
                    FIREBASE_EVENT_CATEGORY to SendClick.CATEGORY,
                    Keys.PAGE_NUMBER to tallelinStateModel.pageNumber,
                    Keys.CONTENT_TYPE to contentTypeValue(tallelinStateModel.contentType),
                )
            ),
            metadataProvider.metadata
        )
    }

    /**
     * There is no state model here, so the event label is the fixed Impression.EVENT_LABEL rather
     * than a page number.
     */
    override fun trackImpression() {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                Impression.EVENT_NAME, mutableMapOf(
                    FIREBASE_EVENT_ACTION to Impression.EVENT_ACTION,
                    FIREBASE_EVENT_CATEGORY to Impression.CATEGORY,
                    FIREBASE_EVENT_LABEL to Impression.EVENT_LABEL,
                )
            ),
            metadataProvider.metadata
        )
    }

    /**
     * This is the same map as trackSendClick, with only the action set to "close".
     */
    override fun trackCloseClick(tallelinStateModel: TallelinStateModel) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                CloseClick.EVENT_NAME, mutableMapOf(
                    FIREBASE_EVENT_ACTION to CloseClick.EVENT_ACTION,
                    FIREBASE_EVENT_CATEGORY to CloseClick.CATEGORY,
                    Keys.PAGE_NUMBER to tallelinStateModel.pageNumber,
                    Keys.CONTENT_TYPE to contentTypeValue(tallelinStateModel.contentType),
                )
            ),
            metadataProvider.metadata
        )
    }

    /**
     * This is the same map as trackSendClick, with only the action set to "next".
     */
    override fun trackNextClick(tallelinStateModel: TallelinStateModel) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                NextClick.EVENT_NAME, mutableMapOf(
                    FIREBASE_EVENT_ACTION to NextClick.EVENT_ACTION,
                    FIREBASE_EVENT_CATEGORY to NextClick.CATEGORY,
                    Keys.PAGE_NUMBER to tallelinStateModel.pageNumber,
                    Keys.CONTENT_TYPE to contentTypeValue(tallelinStateModel.contentType),
                )
            ),
            metadataProvider.metadata
        )
    }
}
