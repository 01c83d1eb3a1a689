package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel

class TeaserToiMiddleTracker(
    private val teaserTracker: TeaserTracker
) {

    fun trackClick(metadata: Metadata?, model: TeaserToiMiddleModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    /**
     * Passes the same fields as trackClick; only the event name and action set by TeaserTracker
     * differ.
     */
    fun trackImpression(metadata: Metadata?, model: TeaserToiMiddleModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
