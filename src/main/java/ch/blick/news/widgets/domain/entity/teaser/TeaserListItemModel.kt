/*
 * Describes one teaser entry in a list: a required link, title and target content type, plus
 * optional article data, image, label, commercial model, a Sport pair of match id and sport type,
 * and a Video carrying a duration. It overrides articleId, aureusOfferId, link, title and track,
 * which TeaserModel declares abstract. It compares, hashes and prints itself by value across all
 * eighteen constructor properties. The nested Sport and Video classes follow the same hand-written
 * value pattern, and the outer equals and hashCode call theirs, so two teasers whose nested values
 * are equal count as equal.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import java.util.Date

class TeaserListItemModel(
    val accentColorHex: String?,
    override val articleId: String?,
    val articleType: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val catchword: String?,
    val commercialModel: CommercialModel?,
    val image: ImageModel?,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val lastModifiedDate: Date?,
    override val link: Link,
    val sport: Sport?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean?,
    val video: Video?
) : TeaserModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserListItemModel) return false
        // Every property takes part in the check. lastModifiedDate compares as a java.util.Date,
        // which means by its millisecond time, and sport and video compare through their own
        // equals.
        return this.accentColorHex == other.accentColorHex && this.articleId == other.articleId && this.articleType == other.articleType && this.aureusOfferId == other.aureusOfferId && this.block == other.block && this.catchword == other.catchword && this.commercialModel == other.commercialModel && this.image == other.image && this.isPlus == other.isPlus && this.isSubscriptionRequired == other.isSubscriptionRequired && this.label == other.label && this.lastModifiedDate == other.lastModifiedDate && this.link == other.link && this.sport == other.sport && this.targetContentType == other.targetContentType && this.title == other.title && this.track == other.track && this.video == other.video
    }

    override fun hashCode(): Int {
        // The hash takes the fields in the same order that equals checks them. Each step
        // multiplies by 31 before adding the next field's hash, and a null field adds 0.
        var result = if (this.accentColorHex != null) {
            this.accentColorHex!!.hashCode()
        } else {
            0
        }
        result = 31 * result + if (this.articleId != null) this.articleId!!.hashCode() else 0
        result = 31 * result + if (this.articleType != null) this.articleType!!.hashCode() else 0
        result = 31 * result + if (this.aureusOfferId != null) this.aureusOfferId!!.hashCode() else 0
        result = 31 * result + if (this.block != null) this.block!!.hashCode() else 0
        result = 31 * result + if (this.catchword != null) this.catchword!!.hashCode() else 0
        result = 31 * result + if (this.commercialModel != null) this.commercialModel!!.hashCode() else 0
        result = 31 * result + if (this.image != null) this.image!!.hashCode() else 0
        // isPlus is boxed, so its hash is the standard Boolean value: 1231 for true and 1237 for
        // false.
        result = 31 * result + java.lang.Boolean.valueOf(this.isPlus).hashCode()
        result = 31 * result + if (this.isSubscriptionRequired != null) this.isSubscriptionRequired!!.hashCode() else 0
        result = 31 * result + if (this.label != null) this.label!!.hashCode() else 0
        result = 31 * result + if (this.lastModifiedDate != null) this.lastModifiedDate!!.hashCode() else 0
        // link, targetContentType and title are non-null, so they are hashed without a null
        // branch.
        result = 31 * result + this.link.hashCode()
        result = 31 * result + if (this.sport != null) this.sport!!.hashCode() else 0
        result = 31 * result + this.targetContentType.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + if (this.track != null) this.track!!.hashCode() else 0
        return 31 * result + if (this.video != null) this.video!!.hashCode() else 0
    }

    override fun toString(): String {
        // Null properties print as the word null through string concatenation; they are not left
        // out.
        return "TeaserListItemModel(accentColorHex=" +
                this.accentColorHex +
                ", articleId=" +
                this.articleId +
                ", articleType=" +
                this.articleType +
                ", aureusOfferId=" +
                this.aureusOfferId +
                ", block=" +
                this.block +
                ", catchword=" +
                this.catchword +
                ", commercialModel=" +
                this.commercialModel +
                ", image=" +
                this.image +
                ", isPlus=" +
                this.isPlus +
                ", isSubscriptionRequired=" +
                this.isSubscriptionRequired +
                ", label=" +
                this.label +
                ", lastModifiedDate=" +
                this.lastModifiedDate +
                ", link=" +
                this.link +
                ", sport=" +
                this.sport +
                ", targetContentType=" +
                this.targetContentType +
                ", title=" +
                this.title +
                ", track=" +
                this.track +
                ", video=" +
                this.video +
                ")"
    }

    /**
     * Pairs a match id with its sport type, and both are required.
     */
    class Sport(val matchId: String, val sportType: SportType) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sport) return false
            return matchId == other.matchId && sportType == other.sportType
        }

        override fun hashCode(): Int {
            // For example, a match id hashing to 5 and a sport type hashing to 2 give 31 * 5 + 2 =
            // 157.
            var result = matchId.hashCode()
            result = 31 * result + sportType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Sport(matchId=$matchId, sportType=$sportType)"
        }
    }

    /**
     * Wraps only a duration, so two videos are equal exactly when their durations are equal, and
     * the hash is the duration's own hash.
     */
    class Video(val videoDuration: VideoDuration) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false
            return this.videoDuration == other.videoDuration
        }

        override fun hashCode(): Int {
            return this.videoDuration.hashCode()
        }

        override fun toString(): String {
            return "Video(videoDuration=" + this.videoDuration + ")"
        }
    }
}
