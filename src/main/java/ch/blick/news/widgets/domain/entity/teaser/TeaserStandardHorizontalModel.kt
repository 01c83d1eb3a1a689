/*
 * Carries the data for one horizontal standard teaser as a TeaserModel subtype whose override
 * fields fill the base type, while nested Image, Sport and Video group optional media and match
 * details, each null when absent.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType

data class TeaserStandardHorizontalModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val catchword: String?,
    val commercialModel: CommercialModel?,
    val image: Image?,
    val isActive: Boolean,
    val isPlus: Boolean,
    val isSeparatorVisible: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    override val link: Link,
    val sport: Sport?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
) : TeaserModel() {

    /**
     * All three fields are required, so a teaser with no picture has a null image rather than a
     * partial one.
     */
    data class Image(
        val imageModel: ImageModel,
        val position: Position,
        val size: Size,
    ) {

        enum class Position {
            LEFT,
            RIGHT,
        }

        enum class Size {
            NORMAL,
            SMALL,
        }
    }

    /**
     * Match id and sport type always come as a pair.
     */
    data class Sport(
        val matchId: String,
        val sportType: SportType,
    )

    /**
     * Holds only the duration.
     */
    data class Video(
        val videoDuration: VideoDuration,
    )
}
