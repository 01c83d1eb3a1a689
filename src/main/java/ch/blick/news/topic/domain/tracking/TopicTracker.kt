/*
 * Reports a topic page load to NewsTracker as two Firebase events, then a structure change, a
 * category parameter and a page view, and hands tab clicks to a TabsTracker that Koin supplies.
 * trackTopicLoad runs these steps in a fixed order. The other non-private helpers are open to
 * tests. Null metadata is accepted throughout: the events then carry null screen values, and the
 * category and page calls get empty strings.
 */
package ch.blick.news.topic.domain.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.provider.QueryParametersProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TabsTracker
import org.koin.java.KoinJavaComponent

class TopicTracker(
    private val queryParametersProvider: QueryParametersProvider,
    private val tracker: NewsTracker,
) {

    /**
     * Koin resolves this lazily, on the first trackTabClick call and not when the class is built.
     */
    private val tabsTracker: TabsTracker by KoinJavaComponent.inject(TabsTracker::class.java)

    private fun trackStructure(isPartiallyReloaded: Boolean, metadata: Metadata?) =
        tracker.trackStructureChange(isPartiallyReloaded, metadata)

    @VisibleForTesting
    fun contextOf(metadata: Metadata) = metadata.context

    @VisibleForTesting
    fun trackCategory(name: String) =
        tracker.trackParams(mapOf(Keys.CATEGORY to name))

    private fun trackPage(name: String, pagePath: String) =
        tracker.trackPageView(pagePath, name)

    @VisibleForTesting
    fun trackSectionPageView(metadata: Metadata?, contentPath: String) =
        trackEvent(EventName.SECTION_PAGE_VIEW, metadata, contentPath)

    @VisibleForTesting
    fun trackScreen(metadata: Metadata?, contentPath: String) =
        trackEvent(EventName.SCREEN_VIEW, metadata, contentPath)

    @VisibleForTesting
    fun trackEvent(eventName: String, metadata: Metadata?, contentPath: String) {
        // The campaign value is looked up in the query parameters built from contentPath. If the
        // key is missing, the lookup gives null, and that null goes into the params.
        val queryParams = queryParametersProvider.buildQueryParameters(contentPath)
        // Both screen_class and screen_name get the metadata's context, or null when there is no
        // metadata.
        val topicName = metadata?.let { contextOf(it) }
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = eventName,
                params = mutableMapOf(
                    Keys.MARKETING_CAMPAIGN to queryParams[Keys.MARKETING_CAMPAIGN],
                    Keys.SCREEN_CLASS to topicName,
                    Keys.SCREEN_NAME to topicName,
                )
            ),
            metadata
        )
    }

    fun trackTopicLoad(isRefresh: Boolean, metadata: Metadata?, contentPath: String) {
        trackSectionPageView(metadata, contentPath)
        trackScreen(metadata, contentPath)
        trackStructure(isRefresh, metadata)
        // The category and the page view use the title and the path, not the context. With null
        // metadata both become empty, so trackPage is called as trackPage("", "").
        val topicName = metadata?.title
        val topicPagePath = metadata?.path
        trackCategory(topicName.orEmpty())
        trackPage(topicName.orEmpty(), topicPagePath.orEmpty())
    }

    fun trackTabClick(metadata: Metadata?, tabName: String) =
        tabsTracker.trackTabClick(metadata, tabName)

    companion object {
        object EventName {
            const val SECTION_PAGE_VIEW = "section_page_view"
            const val SCREEN_VIEW = "screen_view"
        }

        object Keys {
            const val MARKETING_CAMPAIGN = "marketing_campaign"
            const val SCREEN_CLASS = "screen_class"
            const val SCREEN_NAME = "screen_name"
            const val CATEGORY = "ns_category"
        }
    }
}
