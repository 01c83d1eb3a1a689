/*
 * Immutable data holder for a vertical video teaser that overrides TeaserModel's shared properties
 * and carries its own required Video type.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.TargetContentType

data class TeaserStandardVerticalVideoModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val catchword: String?,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    override val link: Link,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val video: Video
) : TeaserModel() {

    /**
     * TeaserStandardVerticalModel takes a nullable Video, but this constructor requires one, so
     * every instance has a videoDuration.
     */
    data class Video(
        val videoDuration: VideoDuration
    )
}
