package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel

class TeaserToiVideoTracker(
    private val teaserTracker: TeaserTracker
) {

    /**
     * The video category is reported only if the metadata's target content type is VIDEO, not
     * because of this model.
     */
    fun trackClick(metadata: Metadata?, model: TeaserToiVideoModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    fun trackImpression(metadata: Metadata?, model: TeaserToiVideoModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
