/*
 * Records a tap on a bottom navigation tab. The event uses the tab title as eventAction, the fixed
 * Navigation category, and the path run through PathFormatter as eventLabel. The metadata is not
 * passed in; instead BottomNavigationMetadataProvider builds it from the same path and title.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.blu.provider.BottomNavigationMetadataProvider
import ch.blick.news.news.interfaces.NewsTracker

class BottomNavigationTracker(
    private val bottomNavigationMetadataProvider: BottomNavigationMetadataProvider,
    private val pathFormatter: PathFormatter,
    private val tracker: NewsTracker
) {

    fun trackTabClick(path: String, title: String) {
        val event = FirebaseTrackingEvent(
            name = Event.Name,
            params = mutableMapOf(
                Key.EventAction to title,
                Key.EventCategory to EventCategory.Name,
                Key.EventLabel to pathFormatter.formatPath(path)
            )
        )
        // Metadata is built for each tap from the raw path, not the formatted label, after the
        // event itself is created.
        val metadata = bottomNavigationMetadataProvider.createMetadata(path, title)
        tracker.trackEvent(event, metadata)
    }

    companion object {
        object Event {
            const val Name = "tabbar_click"
        }

        object Key {
            const val EventAction = "eventAction"
            const val EventCategory = "eventCategory"
            const val EventLabel = "eventLabel"
        }

        object EventCategory {
            const val Name = "Navigation"
        }
    }
}
