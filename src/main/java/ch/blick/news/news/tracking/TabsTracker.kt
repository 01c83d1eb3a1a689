/*
 * Sends a layout_tabs Firebase event when a tab is tapped. It uses fixed category and action
 * values and the tab name as label, and goes through NewsTracker with the page metadata.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class TabsTracker(private val tracker: NewsTracker) {

    companion object {
        object EventName {
            const val LAYOUT_TABS = "layout_tabs"
        }

        object Keys {
            const val EVENT_CATEGORY = "eventCategory"
            const val EVENT_ACTION = "eventAction"
            const val EVENT_LABEL = "eventLabel"
        }

        object Values {
            object TabChange {
                /**
                 * The category has the same text as the event name, so both fields read
                 * layout_tabs.
                 */
                const val EVENT_CATEGORY = "layout_tabs"
                const val EVENT_ACTION = "tab_click"
            }
        }
    }

    fun trackTabClick(metadata: Metadata?, tabName: String) {
        // tabName is non-null, so every tab click carries a label.
        val params = mutableMapOf<String, Any?>(
            Keys.EVENT_ACTION to Values.TabChange.EVENT_ACTION,
            Keys.EVENT_CATEGORY to Values.TabChange.EVENT_CATEGORY,
            Keys.EVENT_LABEL to tabName,
        )

        tracker.trackEvent(
            FirebaseTrackingEvent(EventName.LAYOUT_TABS, params),
            metadata,
        )
    }
}
