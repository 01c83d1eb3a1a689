package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata

class TopListTracker(private val recommendationTracker: RecommendationTracker) {

    companion object {
        internal object Values {
            const val RECOMMENDATION_CONTAINER = "article-recommendations-most-read"
        }
    }

    fun trackMostReadSelect(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentSelect(
            link,
            metadata,
            Values.RECOMMENDATION_CONTAINER
        )
    }

    /**
     * Unlike trackMostReadSelect, the link here may be null, and it is passed as-is to
     * RecommendationTracker.trackContentImpression.
     */
    fun trackMostReadImpression(link: Link?, metadata: Metadata?) {
        recommendationTracker.trackContentImpression(
            link,
            metadata,
            Values.RECOMMENDATION_CONTAINER
        )
    }
}
