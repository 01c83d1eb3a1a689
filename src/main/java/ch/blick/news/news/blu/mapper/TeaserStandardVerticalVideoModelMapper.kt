/*
 * Turns a vertical video teaser into a recommendation model whose target content type is always
 * VIDEO. toRecommendationModel fills each field through one getter. Of these, only
 * requireArticleId is shown to throw. Any IllegalArgumentException raised while building the model
 * is logged at debug level and becomes null, so the caller can skip that teaser.
 */
package ch.blick.news.news.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.seldato.model.SeldaToRecommendationModel
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import timber.log.Timber

class TeaserStandardVerticalVideoModelMapper {

    @VisibleForTesting
    fun requireArticleId(
        teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel,
    ): String = teaserStandardVerticalVideoModel.articleId.takeIf { !it.isNullOrEmpty() }
        ?: throw IllegalArgumentException("Article is null or empty on: $teaserStandardVerticalVideoModel")

    @VisibleForTesting
    fun getSummary(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): String? {
        // Returns the teaser's aureusOfferId unchanged, and it fills the model's aureusOfferId.
        return teaserStandardVerticalVideoModel.aureusOfferId
    }

    @VisibleForTesting
    fun getImage(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): ImageModel? {
        return teaserStandardVerticalVideoModel.imageModel
    }

    @VisibleForTesting
    fun getLink(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): Link {
        return teaserStandardVerticalVideoModel.link
    }

    @VisibleForTesting
    fun getVideoUrl(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): String {
        // Returns the teaser's title, which becomes the recommendation's title.
        return teaserStandardVerticalVideoModel.title
    }

    @VisibleForTesting
    fun getVideoDuration(teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel): VideoDuration {
        // Reads the duration through the teaser's nested video object.
        return teaserStandardVerticalVideoModel.video.videoDuration
    }

    fun toRecommendationModel(
        teaserStandardVerticalVideoModel: TeaserStandardVerticalVideoModel,
    ) = try {
        SeldaToRecommendationModel(
            articleId = requireArticleId(teaserStandardVerticalVideoModel),
            aureusOfferId = getSummary(teaserStandardVerticalVideoModel),
            link = getLink(teaserStandardVerticalVideoModel),
            imageModel = getImage(teaserStandardVerticalVideoModel),
            targetContentType = SeldaToRecommendationModel.TargetContentType.VIDEO,
            title = getVideoUrl(teaserStandardVerticalVideoModel),
            videoDuration = getVideoDuration(teaserStandardVerticalVideoModel),
        )
    } catch (exception: IllegalArgumentException) {
        // Only IllegalArgumentException is caught; any other exception reaches the caller.
        Timber.d(exception)
        null
    }
}
