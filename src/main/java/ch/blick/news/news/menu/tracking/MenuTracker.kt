/*
 * Builds a "menu_click" Firebase event from a menu entry's title and target reference, then hands
 * it to the injected NewsTracker together with the page metadata.
 */
package ch.blick.news.news.menu.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class MenuTracker(private val tracker: NewsTracker) {
    fun trackClick(metadata: Metadata?, reference: String, title: String) {
        val customEvent = FirebaseTrackingEvent(
            name = "menu_click",
            params = mutableMapOf("button_label" to title, "target_url" to reference)
        )
        // Metadata may be null; it is passed to the tracker as given.
        tracker.trackEvent(customEvent, metadata)
    }

    companion object {
        object MenuClick
    }
}
