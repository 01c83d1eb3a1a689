/*
 * Forwards a Track event raised by a web view to NewsTracker as a FirebaseTrackingEvent, keeping
 * its name and parameters and adding the page metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class WebViewTracker(
    private val tracker: NewsTracker
) {

    fun trackWebViewEvent(metaData: Metadata?, trackEvent: WebViewEvent.Track) {

        // A fresh mutable map is used, so the event's own params are not shared with the tracking
        // event. When params is null, the event is sent with an empty map.
        val trackingParams = mutableMapOf<String, Any?>()

        trackEvent.params?.let {
            trackingParams.putAll(it)
        }

        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = trackEvent.name,
                params = trackingParams
            ), metadata = metaData)
    }
}
