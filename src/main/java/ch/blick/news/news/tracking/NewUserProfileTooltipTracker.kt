/*
 * Sends Firebase events for a profile tooltip, one when it is shown and one when it is tapped.
 * Each goes to NewsTracker with the caller's page metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class NewUserProfileTooltipTracker(private val tracker: NewsTracker) {

    companion object {
        object Firebase {
            const val TOOLTIP_CLICK = "tooltip_click"
            const val TOOLTIP_IMPRESSION = "tooltip_impression"

            object Key {
                const val ELEMENT = "element"
            }

            object Value {
                const val ELEMENT = "profil"
            }
        }
    }

    fun trackTooltipImpression(metadata: Metadata?) {
        // The impression carries no parameters, so only the event name and the metadata identify
        // it.
        val event = FirebaseTrackingEvent(Firebase.TOOLTIP_IMPRESSION, mutableMapOf())
        tracker.trackEvent(event, metadata = metadata)
    }

    fun trackProfileTooltipClick(metadata: Metadata?) {
        // The click adds one fixed pair, element set to the Value constant, so every click reports
        // the same element.
        val params = mutableMapOf<String, Any?>(
            Firebase.Key.ELEMENT to Firebase.Value.ELEMENT,
        )
        val event = FirebaseTrackingEvent(Firebase.TOOLTIP_CLICK, params)
        tracker.trackEvent(event, metadata = metadata)
    }
}
