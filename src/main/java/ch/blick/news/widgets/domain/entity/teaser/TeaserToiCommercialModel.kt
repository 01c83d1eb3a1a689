/*
 * Holds one teaser's data as an immutable value that extends TeaserModel and overrides its article
 * id, offer id, block, subscription flag, link, title and track members. This class and its nested
 * Video and VideoLabel write toString, equals and hashCode by hand, so two instances built from
 * the same values compare equal and hash alike, as a data class would. Every constructor property
 * feeds all three methods, so a new property must be added to equals and hashCode together, or
 * equal instances could end up with different hashes.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType

/**
 * layoutTemplate, imageModel, commercialModel, targetContentType, link and title are required.
 * Each nullable field adds 0 to the hash when it is absent.
 */
class TeaserToiCommercialModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Block?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialModel: CommercialModel,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    override val subscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: LayoutTemplate,
    override val link: Link,
    val subtitle: String?,
    val targetContentType: TargetContentType,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
    val videoLabel: VideoLabel?,
) : TeaserModel() {

  /**
   * layoutTemplate is non-null, so every instance carries exactly one of these two values.
   */
  enum class LayoutTemplate {
    BIG,
    COMPACT
  }

  /**
   * Pairs jwVideoId with videoDuration. Equality needs both to match, so the same id with a
   * different duration is a different Video.
   */
  class Video(
      val jwVideoId: String,
      val videoDuration: VideoDuration
  ) {

    override fun toString() = "Video(jwVideoId=$jwVideoId, videoDuration=$videoDuration)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false

      if (jwVideoId != other.jwVideoId) return false
      if (videoDuration != other.videoDuration) return false

      return true
    }

    /**
     * Computes 31 * jwVideoId.hashCode() + videoDuration.hashCode(), which wraps on overflow as
     * Int arithmetic does.
     */
    override fun hashCode(): Int {
      var result = jwVideoId.hashCode()
      result = 31 * result + videoDuration.hashCode()
      return result
    }
  }

  /**
   * Wraps only a duration, so two labels are equal exactly when their durations are equal, and the
   * label's hash is the duration's hash unchanged.
   */
  class VideoLabel(
      val videoDuration: VideoDuration
  ) {

    override fun toString() = "VideoLabel(videoDuration=$videoDuration)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoLabel) return false

      if (videoDuration != other.videoDuration) return false

      return true
    }

    override fun hashCode(): Int {
      return videoDuration.hashCode()
    }
  }

  /**
   * The subscriptionRequired property is printed under the name isSubscriptionRequired, so the
   * text does not match the property name.
   */
  override fun toString() =
      "TeaserToiCommercialModel(accentColorHex=$accentColorHex, articleId=$articleId, aureusOfferId=$aureusOfferId, block=$block, bulletPoints=$bulletPoints, catchword=$catchword, commercialModel=$commercialModel, imageModel=$imageModel, isPlus=$isPlus, isSubscriptionRequired=$subscriptionRequired, label=$label, layoutTemplate=$layoutTemplate, link=$link, subtitle=$subtitle, targetContentType=$targetContentType, title=$title, track=$track, video=$video, videoLabel=$videoLabel)"

  /**
   * Checks fields in constructor order and returns false at the first mismatch. The is-check
   * rejects null and other TeaserModel types, and because the class is final, no subclass can make
   * the comparison one-sided.
   */
  @Suppress("DuplicatedCode")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TeaserToiCommercialModel) return false

    if (accentColorHex != other.accentColorHex) return false
    if (articleId != other.articleId) return false
    if (aureusOfferId != other.aureusOfferId) return false
    if (block != other.block) return false
    if (bulletPoints != other.bulletPoints) return false
    if (catchword != other.catchword) return false
    if (commercialModel != other.commercialModel) return false
    if (imageModel != other.imageModel) return false
    if (isPlus != other.isPlus) return false
    if (subscriptionRequired != other.subscriptionRequired) return false
    if (label != other.label) return false
    if (layoutTemplate != other.layoutTemplate) return false
    if (link != other.link) return false
    if (subtitle != other.subtitle) return false
    if (targetContentType != other.targetContentType) return false
    if (title != other.title) return false
    if (track != other.track) return false
    if (video != other.video) return false
    if (videoLabel != other.videoLabel) return false

    return true
  }

  /**
   * Starts from the first field's hash, then for each following field multiplies by 31 and adds
   * that field's hash, with null counting as 0. For example, with accentColorHex null and
   * articleId "a", the result goes from 0 to 31 * 0 + "a".hashCode() = 97. Booleans hash as the
   * JVM Boolean does: 1231 for true and 1237 for false.
   */
  @Suppress("DuplicatedCode")
  override fun hashCode(): Int {
    var result = accentColorHex?.hashCode() ?: 0
    result = 31 * result + (articleId?.hashCode() ?: 0)
    result = 31 * result + (aureusOfferId?.hashCode() ?: 0)
    result = 31 * result + (block?.hashCode() ?: 0)
    result = 31 * result + (bulletPoints?.hashCode() ?: 0)
    result = 31 * result + (catchword?.hashCode() ?: 0)
    result = 31 * result + commercialModel.hashCode()
    result = 31 * result + imageModel.hashCode()
    result = 31 * result + isPlus.hashCode()
    result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + layoutTemplate.hashCode()
    result = 31 * result + link.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + targetContentType.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + track.hashCode()
    result = 31 * result + (video?.hashCode() ?: 0)
    result = 31 * result + (videoLabel?.hashCode() ?: 0)
    return result
  }
}
