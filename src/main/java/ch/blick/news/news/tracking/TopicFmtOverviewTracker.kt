package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class TopicFmtOverviewTracker(private val tracker: NewsTracker) {
    /**
     * The banner click and impression build the same params and differ only in event name; a
     * NO_TOPICS click sends element=fmt_banner and element_state=noPreferences.
     */
    fun trackBannerClick(bannerState: BannerState, metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.CLICK_EVENT,
                params = mutableMapOf(
                    Keys.ELEMENT to Value.FMT_BANNER,
                    Keys.ELEMENT_STATE to bannerState.value
                )
            ),
            metadata
        )
    }

    fun trackBannerImpression(bannerState: BannerState, metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.IMPRESSION_EVENT,
                params = mutableMapOf(
                    Keys.ELEMENT to Value.FMT_BANNER,
                    Keys.ELEMENT_STATE to bannerState.value
                )
            ),
            metadata
        )
    }

    /**
     * Sends element=fmt_overview plus the action value, so an ADD click sends click_action=add and
     * no element_state.
     */
    fun trackTopicsClick(
        metadata: Metadata?,
        topicsClickAction: TopicsClickAction
    ) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.CLICK_EVENT,
                params = mutableMapOf(
                    Keys.ACTION to topicsClickAction.value,
                    Keys.ELEMENT to Value.FMT_OVERVIEW
                )
            ),
            metadata
        )
    }

    /**
     * The overview impression carries only the element key, with no action or state.
     */
    fun trackOverviewImpression(metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventName.IMPRESSION_EVENT,
                params = mutableMapOf(Keys.ELEMENT to Value.FMT_OVERVIEW)
            ),
            metadata
        )
    }

    companion object {
        internal object EventName {
            const val CLICK_EVENT = "element_click"
            const val IMPRESSION_EVENT = "element_impression"
        }

        internal object Keys {
            const val ACTION = "click_action"
            const val ELEMENT = "element"
            const val ELEMENT_STATE = "element_state"
        }

        internal object Value {
            const val FMT_BANNER = "fmt_banner"
            const val FMT_OVERVIEW = "fmt_overview"
        }
    }

    /**
     * The enum names and the sent values differ: SETTINGS is sent as "adjust" and TOPIC as "pill".
     * Renaming a constant leaves the reports unchanged, but editing a string changes them.
     */
    enum class TopicsClickAction(val value: String) {
        ADD("add"),
        SETTINGS("adjust"),
        TOPIC("pill")
    }

    /**
     * The state reaches analytics only as its value, for example USER_NOT_LOGGED_IN is sent as
     * notLoggedIn.
     */
    enum class BannerState(val value: String) {
        NO_TOPICS("noPreferences"),
        USER_NOT_LOGGED_IN("notLoggedIn")
    }
}
