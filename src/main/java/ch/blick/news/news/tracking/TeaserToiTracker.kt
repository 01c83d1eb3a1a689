package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel

class TeaserToiTracker(
    private val teaserTracker: TeaserTracker
) {

    fun trackClick(metadata: Metadata?, model: TeaserToiModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    /**
     * Passes the same fields as trackClick; TeaserTracker picks the impression event name and
     * action.
     */
    fun trackImpression(metadata: Metadata?, model: TeaserToiModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
