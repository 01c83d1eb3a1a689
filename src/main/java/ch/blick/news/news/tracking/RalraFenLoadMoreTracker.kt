/*
 * Tracks impressions and button clicks of a load-more button, both tagged with the cue_live_button
 * element. The click event also carries the button text under button_label. Events go to
 * NewsTracker with the given metadata, and no state is kept between calls.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class RalraFenLoadMoreTracker(
    private val tracker: NewsTracker
) {

    fun trackImpression(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Impression,
            params = mutableMapOf(
                Keys.Element to Values.Element.Name
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    /**
     * buttonText is sent as given; when it is null, the button_label key is still put into the map
     * with a null value.
     */
    fun trackButtonClick(buttonText: String?, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Click,
            params = mutableMapOf(
                Keys.Element to Values.Element.Name,
                Keys.ButtonLabel to buttonText
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    companion object {
        /**
         * Generic element_* names shared with SolroRiaTracker. cue_live_button in element is
         * what separates these events.
         */
        object Event {
            const val Click = "element_click"
            const val Impression = "element_impression"
        }

        object Keys {
            const val ButtonLabel = "button_label"
            const val Element = "element"
        }

        /**
         * Changing Name would merge these events with, or split them from, the SolroRiaTracker
         * events that share the element_* names.
         */
        object Values {
            object Element {
                const val Name = "cue_live_button"
            }
        }
    }
}
