/*
 * Holds the immutable data for one teaser: the properties it overrides from TeaserModel plus extra
 * display details. Nested value types group the optional badge, the inset picture, sport match,
 * video and video label.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType

/**
 * Only imageModel, isImmersive, isPlus, link, targetContentType, title and track are non-null, so
 * consumers must handle every other property being absent.
 */
data class TeaserToiModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    val badge: Badge?,
    override val block: Block?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialModel: CommercialModel?,
    val ralraFenId: String?,
    val imageModel: ImageModel,
    val isImmersive: Boolean,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    override val link: Link,
    val pictureOverPicture: PictureOverPicture?,
    val sport: Sport?,
    val subtitle: String?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
    val videoLabel: VideoLabel?,
) : TeaserModel() {

    /**
     * Once a badge exists, its text and background colour are both required.
     */
    data class Badge(
        val backgroundColorHex: String,
        val isLive: Boolean,
        val text: String,
    )

    data class PictureOverPicture(
        val imageModel: ImageModel,
        val position: Position,
    ) {

        /**
         * Lists the four corners as positions for the inset picture.
         */
        enum class Position {
            BOTTOM_LEFT,
            BOTTOM_RIGHT,
            TOP_LEFT,
            TOP_RIGHT,
        }

    }

    data class Sport(
        val matchId: String,
        val sportType: SportType,
    )

    /**
     * Video pairs an id with a duration, while VideoLabel below carries only a duration.
     */
    data class Video(
        val jwVideoId: String,
        val videoDuration: VideoDuration,
    )

    data class VideoLabel(
        val videoDuration: VideoDuration,
    )

}
