/*
 * Builds Firebase search events and sends them through NewsTracker, one when a search is submitted
 * and one when a result is clicked. Both events share the search category and event name and
 * record the query lowercased. The click event also sorts the result's total page count into a
 * PageRange label.
 */
package ch.blick.news.news.search.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.search.data.model.SearchPage

class SearchTracker(
    private val newsTracker: NewsTracker,
) {
    companion object {
        object EventAction {
            const val PAGER_CLICK = "result_click"
            const val FILTER_CLICK = "submitted"
        }

        object EventCategory {
            const val SEARCH = "search"
        }

        object Event {
            const val EVENT = "search"
        }

        object Key {
            const val Q_SEARCH_RESULT_RANGE = "q_search_result_range"
            const val SEARCH_TERM = "search_term"
        }
    }

    enum class PageRange(val value: String) {
        ZERO("0"),
        ONE_THREE("1-3"),
        FOUR_NINE("4-9"),
        TEN_THIRTY("10-30"),
        OVER_THIRTY("over 30")
    }

    /**
     * Negative counts fall into ZERO as well; for example 3 gives "1-3", 10 gives "10-30" and 31
     * gives "over 30".
     */
    @VisibleForTesting
    fun pageRangeFor(numPages: Int): PageRange {
        return when {
            numPages < 0 -> PageRange.ZERO
            numPages == 0 -> PageRange.ZERO
            numPages in 1..3 -> PageRange.ONE_THREE
            numPages in 4..9 -> PageRange.FOUR_NINE
            numPages in 10..30 -> PageRange.TEN_THIRTY
            else -> PageRange.OVER_THIRTY
        }
    }

    /**
     * The reference becomes the event label, and the range comes from totalPages rather than
     * totalElements, so 25 results spread over 3 pages report "1-3".
     */
    fun trackResultClick(metadata: Metadata?, query: String, reference: String, searchResult: SearchPage) {


        val eventValues = mutableMapOf(
            "eventAction" to EventAction.PAGER_CLICK,
            "eventCategory" to EventCategory.SEARCH,
            "eventLabel" to reference,
            Key.Q_SEARCH_RESULT_RANGE to pageRangeFor(searchResult.totalPages).value,
            Key.SEARCH_TERM to query.lowercase(),
        )

        val event = FirebaseTrackingEvent(Event.EVENT, eventValues)

        newsTracker.trackEvent(event, metadata)
    }

    fun trackSearchSubmitted(searchQuery: String, metadata: Metadata?) {
        val finalQuery = searchQuery.lowercase()
        val eventValues = mutableMapOf(
            "eventAction" to EventAction.FILTER_CLICK,
            "eventCategory" to EventCategory.SEARCH,
            "eventLabel" to finalQuery,
            Key.SEARCH_TERM to finalQuery,
        )

        val event = FirebaseTrackingEvent(Event.EVENT, eventValues)
        newsTracker.trackEvent(event, metadata)
        // trackSearch receives the query as typed, while the event above carries the lowercased
        // form.
        newsTracker.trackSearch(searchQuery)
    }
}
