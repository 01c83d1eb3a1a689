/*
 * Describes one recommended item: an article id, an optional offer id, a Link, an optional image,
 * a target content kind, a title and a video duration. Equality covers all seven fields, and
 * hashCode folds them with 31 in that order, so lists of these models compare element by element.
 */
package ch.blick.news.seldato.model

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel

class SeldaToRecommendationModel(
    val articleId: String,
    val aureusOfferId: String?,
    val link: Link,
    val imageModel: ImageModel?,
    val targetContentType: TargetContentType,
    val title: String,
    val videoDuration: VideoDuration
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeldaToRecommendationModel) return false
        if (this.articleId != other.articleId) return false
        if (this.aureusOfferId != other.aureusOfferId) return false
        if (this.link != other.link) return false
        // Link, ImageModel and VideoDuration compare through their own equals, so this model's
        // equality goes only as deep as theirs does.
        if (this.imageModel != other.imageModel) return false
        if (this.targetContentType != other.targetContentType) return false
        if (this.title != other.title) return false
        if (this.videoDuration != other.videoDuration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()

        // A null offer id or a null image adds 0 before the next multiply by 31.
        result = result * 31 + (aureusOfferId?.hashCode() ?: 0)
        result = result * 31 + link.hashCode()
        result = result * 31 + (imageModel?.hashCode() ?: 0)
        result = result * 31 + targetContentType.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + videoDuration.hashCode()

        return result
    }

    override fun toString() = buildString {
        append("SeldaToRecommendationModel(")
        append("articleId=")
        append(this@SeldaToRecommendationModel.articleId)
        append(", aureusOfferId=")
        append(this@SeldaToRecommendationModel.aureusOfferId)
        append(", link=")
        append(this@SeldaToRecommendationModel.link)
        append(", imageModel=")
        append(this@SeldaToRecommendationModel.imageModel)
        append(", targetContentType=")
        append(this@SeldaToRecommendationModel.targetContentType)
        append(", title=")
        append(this@SeldaToRecommendationModel.title)
        append(", videoDuration=")
        append(this@SeldaToRecommendationModel.videoDuration)
        append(")")
    }

    /**
     * The kind of content a recommendation points to; as an enum, its values compare and hash by
     * identity.
     */
    enum class TargetContentType {
        LIVE_SCORE,
        RECIPE,
        STORY,
        VIDEO
    }
}
