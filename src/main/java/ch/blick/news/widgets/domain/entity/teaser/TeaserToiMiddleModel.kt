/*
 * Holds one teaser variant as an immutable value extending TeaserModel, with an optional image, an
 * optional video duration, a loudspeaker flag and a nested Sport that refers to a match. Equality,
 * hashing and the text form are written by hand over the same sixteen fields, so any field added
 * to the constructor must also be added to equals and hashCode to keep equal instances hashing
 * alike.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.TargetContentType

/**
 * Here image is nullable, and hasLoudSpeaker is a nullable Boolean, so a missing value and false
 * are separate states that compare unequal.
 */
class TeaserToiMiddleModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val catchword: String?,
    val hasLoudSpeaker: Boolean?,
    val image: ImageModel?,
    val isPlus: Boolean,
    override val subscriptionRequired: Boolean?,
    val label: String?,
    override val link: Link,
    val sport: Sport?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val videoDuration: VideoDuration?,
) : TeaserModel() {

  /**
   * Identifies a match by matchId and sportType. Both must match for equality, so the same id
   * under another sport type counts as a different Sport.
   */
  class Sport(
      val matchId: String,
      val sportType: SportType
  ) {

    override fun toString() = "Sport(matchId=$matchId, sportType=$sportType)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Sport) return false

      if (matchId != other.matchId) return false
      if (sportType != other.sportType) return false

      return true
    }

    /**
     * Computes 31 * matchId.hashCode() + sportType.hashCode(), the same scheme the outer class
     * uses.
     */
    override fun hashCode(): Int {
      var result = matchId.hashCode()
      result = 31 * result + sportType.hashCode()
      return result
    }
  }

  /**
   * subscriptionRequired is printed under the name isSubscriptionRequired.
   */
  override fun toString() =
    "TeaserToiMiddleModel(accentColorHex=$accentColorHex, articleId=$articleId, aureusOfferId=$aureusOfferId, block=$block, catchword=$catchword, hasLoudSpeaker=$hasLoudSpeaker, image=$image, isPlus=$isPlus, isSubscriptionRequired=$subscriptionRequired, label=$label, link=$link, sport=$sport, targetContentType=$targetContentType, title=$title, track=$track, videoDuration=$videoDuration)"

  /**
   * Compares all sixteen fields in constructor order and stops at the first difference. sport and
   * videoDuration compare through their own equals, so two separately built Sport objects with the
   * same match id and type are equal.
   */
  @Suppress("DuplicatedCode")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TeaserToiMiddleModel) return false

    if (accentColorHex != other.accentColorHex) return false
    if (articleId != other.articleId) return false
    if (aureusOfferId != other.aureusOfferId) return false
    if (block != other.block) return false
    if (catchword != other.catchword) return false
    if (hasLoudSpeaker != other.hasLoudSpeaker) return false
    if (image != other.image) return false
    if (isPlus != other.isPlus) return false
    if (subscriptionRequired != other.subscriptionRequired) return false
    if (label != other.label) return false
    if (link != other.link) return false
    if (sport != other.sport) return false
    if (targetContentType != other.targetContentType) return false
    if (title != other.title) return false
    if (track != other.track) return false
    if (videoDuration != other.videoDuration) return false

    return true
  }

  /**
   * Combines the fields with the 31 multiplier, counting null as 0. A null hasLoudSpeaker adds 0
   * while false adds 1237, so null and false give different hashes, which matches equals treating
   * them as different.
   */
  @Suppress("DuplicatedCode")
  override fun hashCode(): Int {
    var result = accentColorHex?.hashCode() ?: 0
    result = 31 * result + (articleId?.hashCode() ?: 0)
    result = 31 * result + (aureusOfferId?.hashCode() ?: 0)
    result = 31 * result + (block?.hashCode() ?: 0)
    result = 31 * result + (catchword?.hashCode() ?: 0)
    result = 31 * result + (hasLoudSpeaker?.hashCode() ?: 0)
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + isPlus.hashCode()
    result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + link.hashCode()
    result = 31 * result + (sport?.hashCode() ?: 0)
    result = 31 * result + targetContentType.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + track.hashCode()
    result = 31 * result + (videoDuration?.hashCode() ?: 0)
    return result
  }
}
