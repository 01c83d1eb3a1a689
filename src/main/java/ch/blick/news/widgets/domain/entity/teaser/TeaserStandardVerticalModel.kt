/*
 * Immutable data holder for a vertical teaser: it extends TeaserModel, overrides the shared
 * properties (articleId, aureusOfferId, block, isSubscriptionRequired, link, title, track) and
 * adds presentation fields such as image, label, catchword and layout template.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType

data class TeaserStandardVerticalModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val catchword: String?,
    val commentsCount: Int?,
    val commercialModel: CommercialModel?,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    val isSeparatorVisible: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: LayoutTemplate,
    override val link: Link,
    val sport: Sport?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val video: Video?
) : TeaserModel() {
    /**
     * COMPACT and DEFAULT are the only two layout variants a teaser can take.
     */
    enum class LayoutTemplate {
        COMPACT, DEFAULT
    }

    /**
     * A null sport field means there is no match data; when it is set, both matchId and sportType
     * must be given.
     */
    data class Sport(
        val matchId: String,
        val sportType: SportType
    )

    data class Video(
        val videoDuration: VideoDuration
    )

}
