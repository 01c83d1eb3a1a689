package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel

class TeaserStandardVerticalVideoTracker(
    private val teaserTracker: TeaserTracker
) {

    /**
     * The category comes only from the metadata's target content type, so null metadata reports
     * article_teaser even here.
     */
    fun trackClick(metadata: Metadata?, model: TeaserStandardVerticalVideoModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    fun trackImpression(metadata: Metadata?, model: TeaserStandardVerticalVideoModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
