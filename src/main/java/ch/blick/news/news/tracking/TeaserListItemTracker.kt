/*
 * Forwards clicks and impressions on a TeaserListItemModel to TeaserTracker, copying its article
 * id, link and title, so this teaser reports events in the shared teaser format.
 */
package ch.blick.news.news.tracking

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel

class TeaserListItemTracker(private val teaserTracker: TeaserTracker) {

    /**
     * Metadata may be null; TeaserTracker then falls back to the article_teaser category.
     */
    fun trackClick(metadata: Metadata?, model: TeaserListItemModel) {
        teaserTracker.trackClick(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }

    fun trackImpression(metadata: Metadata?, model: TeaserListItemModel) {
        teaserTracker.trackImpression(
            articleId = model.articleId,
            metadata = metadata,
            link = model.link,
            title = model.title
        )
    }
}
