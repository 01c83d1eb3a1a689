package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel

class TeaserToiCommercialTracker(
    private val teaserTracker: TeaserTracker
) {

    fun trackClick(metadata: Metadata?, model: TeaserToiCommercialModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    /**
     * Passes the same fields as trackClick; TeaserTracker alone decides the impression event name
     * and action.
     */
    fun trackImpression(metadata: Metadata?, model: TeaserToiCommercialModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
