/*
 * Reports a bites widget to the NewsTracker through two kinds of event. Element-level impression
 * and click events are tagged with the widget's element name. Per-bite impression and click events
 * take their params from the bite itself, mapping title to eventAction, the promo flag to
 * eventCategory and the article id to eventLabel. Because biteClickParams only delegates to
 * biteParams, the two bite events differ only in name.
 */
package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.domain.entity.SolroRiaModel.Bite

class SolroRiaTracker(
    private val tracker: NewsTracker
) {

    fun trackElementImpression(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Impression,
            params = mutableMapOf(
                Keys.Element to Values.Element.Name
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    fun trackElementClick(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.Click,
            params = mutableMapOf(
                Keys.Element to Values.Element.Name
            )
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    fun trackBiteImpression(bite: Bite, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.BiteImpression,
            params = biteParams(bite)
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    fun trackBiteClick(bite: Bite, metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = Event.BiteClick,
            params = biteClickParams(bite)
        )
        tracker.trackEvent(event = event, metadata = metadata)
    }

    @VisibleForTesting
    fun biteParams(bite: Bite): MutableMap<String, Any?> {
        return mutableMapOf(
            Keys.EventAction to bite.title,
            Keys.EventCategory to bite.isPromo,
            Keys.EventLabel to bite.articleId,
        )
    }

    @VisibleForTesting
    fun biteClickParams(bite: Bite): MutableMap<String, Any?> {
        return biteParams(bite)
    }

    companion object {
        /**
         * Click and Impression reuse the element_* names also used by RalraFenLoadMoreTracker. Only
         * the element or bite params tell the events apart.
         */
        object Event {
            const val Click = "element_click"
            const val Impression = "element_impression"
            const val BiteClick = "bite_teaser_click"
            const val BiteImpression = "bite_teaser_impression"
        }

        object Keys {
            const val Element = "element"
            const val EventAction = "eventAction"
            const val EventCategory = "eventCategory"
            const val EventLabel = "eventLabel"
        }

        object Values {
            object Element {
                const val Name = "blick_bites_widget"
            }
        }
    }
}
