/*
 * Sends home-screen analytics through the injected NewsTracker. trackHomeScreen fires a fixed
 * sequence: an "ns_category" parameter, "home_page_view" and "screen_view" events, a
 * structure-change call and a page view for path "/". The click methods each build one named
 * FirebaseTrackingEvent with a button label and pass it, with the metadata, to the same tracker.
 * The screen name comes from the metadata context. The class holds no state beyond the tracker.
 */
package ch.blick.news.news.home.blu.tracker

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class HomeTracker(private val tracker: NewsTracker) {

    /**
     * Called only from trackHomeScreen, which passes the refresh flag and metadata through
     * unchanged.
     */
    private fun trackReload(isRefresh: Boolean, metadata: Metadata?) {
        tracker.trackStructureChange(isRefresh, metadata)
    }

    @VisibleForTesting
    internal fun getScreenName(metadata: Metadata) = metadata.context

    @VisibleForTesting
    internal fun trackNsCategory() {
        val params = mapOf("ns_category" to "Home")
        tracker.trackParams(params)
    }

    @VisibleForTesting
    internal fun trackHomePageView(metadata: Metadata?) {
        trackEvent("home_page_view", metadata)
    }

    @VisibleForTesting
    internal fun trackScreenView(metadata: Metadata?) {
        trackEvent("screen_view", metadata)
    }

    @VisibleForTesting
    internal fun trackEvent(eventName: String, metadata: Metadata?) {
        // Null metadata gives a null screen name, so both screen_class and screen_name are still
        // sent, with null values.
        val screenName = metadata?.let { getScreenName(it) }
        val event = FirebaseTrackingEvent(
            name = eventName,
            params = mutableMapOf("screen_class" to screenName, "screen_name" to screenName),
        )

        tracker.trackEvent(event, metadata)
    }

    @VisibleForTesting
    internal fun trackRootPageView() {
        // The page view always uses path "/" and ignores any metadata.
        tracker.trackPageView(path = "/", "home_page_view")
    }

    fun trackPlusClick(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = "plus_lp_click",
            params = mutableMapOf("button_label" to "Bplus"),
        )
        tracker.trackEvent(event, metadata)
    }

    /**
     * Each call runs all five steps in this order, whether or not metadata is null.
     */
    fun trackHomeScreen(isRefresh: Boolean, metadata: Metadata?) {
        trackNsCategory()
        trackHomePageView(metadata)
        trackScreenView(metadata)
        trackReload(isRefresh, metadata)
        trackRootPageView()
    }

    /**
     * The caller's text becomes button_label, and target_url is whatever the link's toString
     * returns.
     */
    fun trackNavigationClick(link: Link, metadata: Metadata?, text: String) {
        val event = FirebaseTrackingEvent(
            name = "navigation_click",
            params = mutableMapOf(
                "button_label" to text,
                "target_url" to link.toString()
            ),
        )
        tracker.trackEvent(event, metadata)
    }

    companion object {

        object Firebase {

            object Key {

            }
        }

        object Livemonitor {

        }

        object ComScore {

        }
    }
}
