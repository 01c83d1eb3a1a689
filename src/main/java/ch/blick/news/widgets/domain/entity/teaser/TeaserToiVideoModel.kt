/*
 * Holds the data for a video teaser and gives it value semantics by hand. equals, hashCode and
 * toString each cover the same thirteen constructor properties, in the same order. That set
 * includes the private accentColorHex, so a field added here must be added to all three methods to
 * keep equal objects hashing alike.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.TargetContentType

/**
 * accentColorHex cannot be read from outside, yet it takes part in equality, so two teasers that
 * differ only in this colour are not equal.
 */
class TeaserToiVideoModel(
    private val accentColorHex: String?,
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
    val video: Video,
) : TeaserModel() {
    /**
     * Because Video is a data class, comparing or hashing video compares its videoDuration through
     * VideoDuration's own equals and hashCode.
     */
    data class Video constructor(
        val videoDuration: VideoDuration,
    )

    /**
     * The identity check answers early for the same instance, and the is-check returns false for
     * null and for any other TeaserModel type before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserToiVideoModel) return false

        if (accentColorHex != other.accentColorHex) return false
        if (articleId != other.articleId) return false
        if (aureusOfferId != other.aureusOfferId) return false
        if (block != other.block) return false
        if (catchword != other.catchword) return false
        if (imageModel != other.imageModel) return false
        if (isPlus != other.isPlus) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (link != other.link) return false
        if (targetContentType != other.targetContentType) return false
        if (title != other.title) return false
        if (track != other.track) return false
        if (video != other.video) return false

        return true
    }

    /**
     * Folds the fields in the order equals checks them, multiplying by 31 at each step; a null
     * nullable field adds 0, so with accentColorHex and articleId both null the result is still 0
     * after two steps.
     */
    override fun hashCode(): Int {
        var result = accentColorHex?.hashCode() ?: 0
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + (aureusOfferId?.hashCode() ?: 0)
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (catchword?.hashCode() ?: 0)
        result = 31 * result + imageModel.hashCode()
        result = 31 * result + isPlus.hashCode()
        // On the JVM, Boolean hashes to 1231 for true and 1237 for false, so null (0) hashes
        // differently from either.
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + link.hashCode()
        result = 31 * result + targetContentType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + track.hashCode()
        result = 31 * result + video.hashCode()
        return result
    }

    /**
     * Prints every compared field, the private colour included, by string interpolation of each
     * value.
     */
    override fun toString(): String {
        return "TeaserToiVideoModel(accentColorHex=$accentColorHex, articleId=$articleId, aureusOfferId=$aureusOfferId, block=$block, catchword=$catchword, imageModel=$imageModel, isPlus=$isPlus, isSubscriptionRequired=$isSubscriptionRequired, link=$link, targetContentType=$targetContentType, title=$title, track=$track, video=$video)"
    }
}
