/*
 * Builds Firebase tracking events for a brand studio ad model and hands them, with the optional
 * page metadata, to the injected NewsTracker. Impression and click events carry the same two
 * params, the model's title and its click tracking URL, and differ only in event name; no state is
 * kept, so the calls can come in any order.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel

class AdBrandStudioTracker(
    private val tracker: NewsTracker
) {

    fun trackImpression(metadata: Metadata?, model: AdBrandStudioModel) {
        val event = FirebaseTrackingEvent(
            name = Events.Impression,
            params = mutableMapOf(
                Keys.Element to model.title,
                Keys.LinkUrl to model.clickTrackingUrl,
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    fun trackClick(metadata: Metadata?, model: AdBrandStudioModel) {
        val event = FirebaseTrackingEvent(
            name = Events.Click,
            params = mutableMapOf(
                Keys.Element to model.title,
                Keys.LinkUrl to model.clickTrackingUrl,
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    /**
     * These are the literal strings sent with each event, so renaming a value changes what
     * analytics receives, while renaming a constant does not.
     */
    companion object {
        object Events {
            const val Click = "contextual_click"
            const val Impression = "contextual_impression"
        }

        object Keys {
            const val Element = "element"
            const val LinkUrl = "link_url"
        }
    }

}
