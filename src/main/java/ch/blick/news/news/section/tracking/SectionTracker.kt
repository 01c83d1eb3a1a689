/*
 * Turns section page events into analytics calls on NewsTracker. trackPageLoad is the main path.
 * It sends a section page view event and a screen view event, both built from the path's query
 * parameters and the metadata context. It then reports a structure change. When the metadata's
 * path maps to a section type, it also sends a category parameter and a page view, with fixed
 * values for sport and video sections. The click methods build their own event with a button label
 * and hand it straight to the tracker. trackReload only reports a structure change, with refresh
 * set to true.
 */
package ch.blick.news.news.section.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.blu.provider.QueryParametersProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class SectionTracker(
    private val pathTypeProvider: PathTypeProvider,
    private val queryParametersProvider: QueryParametersProvider,
    private val tracker: NewsTracker
) {

    private fun trackPartialReload(isRefresh: Boolean, metadata: Metadata?) {
        tracker.trackStructureChange(isRefresh, metadata)
    }

    private fun trackSectionPath(
        sectionTitle: String,
        currentPath: String,
        sectionType: PathTypeProvider.SectionType
    ) {

        // Sport and video sections report a fixed title, and money and other sections report the
        // given title. The video value here is lowercase "tv", while trackSectionCategory sends
        // "TV", so the two calls send different strings.
        val trackedSectionTitle = when (sectionType) {
            PathTypeProvider.SectionType.SPORT -> {
                "Sport"
            }

            PathTypeProvider.SectionType.VIDEO -> {
                "tv"
            }

            PathTypeProvider.SectionType.MONEY, PathTypeProvider.SectionType.OTHER -> {
                sectionTitle
            }
        }
        // For example, a sport section is reported as "/sport/" whatever its real path, while a
        // money section at "/money/" keeps that path.
        val trackedPath = when (sectionType) {
            PathTypeProvider.SectionType.SPORT -> {
                "/sport/"
            }

            PathTypeProvider.SectionType.VIDEO -> {
                "/video/"
            }

            PathTypeProvider.SectionType.MONEY, PathTypeProvider.SectionType.OTHER -> {
                currentPath
            }
        }

        tracker.trackPageView(
            trackedPath,
            trackedSectionTitle
        )
    }

    /**
     * The screen name is the metadata's context, which can be null.
     */
    @VisibleForTesting
    fun getScreenName(metadata: Metadata): String? = metadata.context

    @VisibleForTesting
    fun trackSectionCategory(
        sectionType: PathTypeProvider.SectionType,
        sectionName: String
    ) {

        val trackedSectionTitle = when (sectionType) {
            PathTypeProvider.SectionType.SPORT -> {
                "Sport"
            }

            PathTypeProvider.SectionType.VIDEO -> {
                "TV"
            }

            PathTypeProvider.SectionType.MONEY, PathTypeProvider.SectionType.OTHER -> {
                sectionName
            }
        }

        // Sent as a one-entry parameter map: for example, an OTHER section titled "Money" yields
        // ns_category = "Money".
        val trackingData = mapOf(
            "ns_category" to trackedSectionTitle
        )

        tracker.trackParams(trackingData)
    }

    @VisibleForTesting
    fun trackSectionPageView(metadata: Metadata?, path: String) {
        trackEvent(EVENT_NAME_SECTION_PAGE_VIEW, metadata, path)
    }

    @VisibleForTesting
    fun trackScreenView(metadata: Metadata?, path: String) {
        trackEvent(EVENT_NAME_SCREEN_VIEW, metadata, path)
    }

    @VisibleForTesting
    fun trackEvent(eventName: String, metadata: Metadata?, path: String) {
        // Only the blickmk query parameter of the path is used. A missing key gives a null value.
        val queryParameters = queryParametersProvider.buildQueryParameters(path)
        // With null metadata, both screen keys are still put in the map, with null values rather
        // than being left out.
        val screenName: String? = metadata?.let { getScreenName(it) }

        // screen_class and screen_name always carry the same value.
        val paramsMap: MutableMap<String, String?> = mutableMapOf(
            "blickmk" to queryParameters["blickmk"],
            "screen_class" to screenName,
            "screen_name" to screenName
        )

        val firebaseTrackingEvent = FirebaseTrackingEvent(
            eventName,
            paramsMap
        )

        tracker.trackEvent(
            firebaseTrackingEvent,
            metadata
        )
    }

    fun trackPlusClick(metadata: Metadata?) {
        val firebaseTrackingEvent = FirebaseTrackingEvent(
            EVENT_NAME_PLUS_LP_CLICK,
            mutableMapOf(
                "button_label" to "Bplus"
            )
        )

        tracker.trackEvent(
            firebaseTrackingEvent,
            metadata
        )
    }

    /**
     * Reuses the structure change report with isRefresh fixed to true, whatever triggered the
     * reload.
     */
    fun trackReload(metadata: Metadata?) {
        trackPartialReload(
            isRefresh = true,
            metadata = metadata
        )
    }

    /**
     * Both view events use the path argument. The category and section path calls further down use
     * metadata.path instead, which can differ from it.
     */
    fun trackPageLoad(isRefresh: Boolean, metadata: Metadata?, path: String) {
        trackSectionPageView(metadata, path)
        trackScreenView(metadata, path)

        trackPartialReload(
            isRefresh = isRefresh,
            metadata = metadata
        )

        // Nothing more is sent when the metadata, its path or a matching section type is missing.
        // A null title becomes an empty string, so the category and page view then carry "" for
        // money and other sections.
        metadata?.path?.let { path ->
            pathTypeProvider.fromPath(path)?.let { type ->
                val title: String = metadata.title ?: ""

                trackSectionCategory(type, title)
                trackSectionPath(title, path, type)
            }
        }
    }

    /**
     * target_url is whatever the link's toString returns.
     */
    fun trackNavigationClick(link: Link, metadata: Metadata?, text: String) {
        val firebaseTrackingEvent = FirebaseTrackingEvent(
            EVENT_NAME_NAVIGATION_CLICK,
            mutableMapOf(
                "button_label" to text,
                "target_url" to link.toString()
            )
        )

        tracker.trackEvent(
            firebaseTrackingEvent,
            metadata
        )
    }

    companion object {
        private const val EVENT_NAME_SCREEN_VIEW = "screen_view"
        private const val EVENT_NAME_SECTION_PAGE_VIEW = "section_page_view"
        private const val EVENT_NAME_PLUS_LP_CLICK = "plus_lp_click"

        private const val EVENT_NAME_NAVIGATION_CLICK = "navigation_click"

        /**
         * ComScore, Firebase, Firebase.Key and Livemonitor are empty objects with no members.
         */
        object ComScore

        object Firebase {
            object Key
        }

        object Livemonitor
    }
}
