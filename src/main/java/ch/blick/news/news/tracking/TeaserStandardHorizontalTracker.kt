package ch.blick.news.news.tracking

import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

class TeaserStandardHorizontalTracker(
    private val recommendationTracker: RecommendationTracker,
    private val teaserTracker: TeaserTracker
) {

    companion object {
        object Values {
            /**
             * These container names are passed as the third argument to RecommendationTracker;
             * changing them changes the values reported for every such event.
             */
            internal const val BOTTOM_CONTAINER = "article-recommendations-bottom-container"
            internal const val TOP_CONTAINER = "article-recommendations-top-container"
        }
    }

    fun trackClick(metadata: Metadata?, model: TeaserStandardHorizontalModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    fun trackImpression(metadata: Metadata?, model: TeaserStandardHorizontalModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    /**
     * The bottom and top variants differ only in the container constant; select calls
     * trackContentSelect and impression calls trackContentImpression.
     */
    fun trackBottomSelect(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentSelect(link, metadata, Values.BOTTOM_CONTAINER)
    }

    fun trackBottomImpression(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentImpression(link, metadata, Values.BOTTOM_CONTAINER)
    }

    fun trackTopSelect(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentSelect(link, metadata, Values.TOP_CONTAINER)
    }

    fun trackTopImpression(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentImpression(link, metadata, Values.TOP_CONTAINER)
    }
}
