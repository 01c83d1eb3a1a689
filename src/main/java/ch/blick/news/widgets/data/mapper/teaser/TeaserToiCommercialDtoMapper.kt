package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiCommercialDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel

import timber.log.Timber

/**
 * Maps a [TeaserToiCommercialDto] DTO to its domain model representation.
 */
internal class TeaserToiCommercialDtoMapper(
    private val commercialMapper: CommercialDtoMapper,
    private val imageMapper: ImageDtoMapper,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    /**
     * Tries to map a given [String] to [TeaserToiCommercialModel.LayoutTemplate] using
     * [LayoutTemplateKey] values specific to [TeaserToiCommercialDto].
     * If value is unknown, `null` is returned.
     */
    private fun toLayoutTemplate(layoutTemplateString: String?): TeaserToiCommercialModel.LayoutTemplate? {
        // Exact, case-sensitive comparison against the known keys; any other value yields null.
        return when (layoutTemplateString) {
            LayoutTemplateKey.BIG -> TeaserToiCommercialModel.LayoutTemplate.BIG
            LayoutTemplateKey.COMPACT -> TeaserToiCommercialModel.LayoutTemplate.COMPACT
            else -> null
        }
    }

    @VisibleForTesting
    fun mapId(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.accentColorHex
    }

    @VisibleForTesting
    fun mapHeadline(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.articleId
    }

    @VisibleForTesting
    fun mapKicker(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.aureusOfferId
    }

    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun mapTags(teaserToiCommercialDto: TeaserToiCommercialDto): List<String>? {
        return teaserToiCommercialDto.bulletPoints
    }

    @VisibleForTesting
    fun mapSubtitle(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.catchword
    }

    @VisibleForTesting
    fun mapCommercial(teaserToiCommercialDto: TeaserToiCommercialDto): CommercialModel {
        // A blank commercialType counts as missing. It is checked before commercialDto, so a
        // missing type throws even when commercialDto is present.
        val commercialType = teaserToiCommercialDto.commercialType?.takeUnless { it.isBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to get commercial model because commercialType is missing from teaserToiCommercialDto: $teaserToiCommercialDto"
            )
        // Throws both when commercialDto is null and when the mapper returns null for it.
        return teaserToiCommercialDto.commercialDto?.let { commercialDto ->
            commercialMapper.toCommercialModel(commercialDto, commercialType)
        }
            ?: throw MissingDtoParameterException(
                "Unable to create the commercialModel from teaserToiCommercialDto: $teaserToiCommercialDto"
            )
    }

    @VisibleForTesting
    fun mapImage(teaserToiCommercialDto: TeaserToiCommercialDto): ImageModel {
        return teaserToiCommercialDto.imageDto?.let { imageMapper.toImageModel(it) }
            ?: throw MissingDtoParameterException("Unable to get the image from teaserToiCommercialDto: $teaserToiCommercialDto")
    }

    @VisibleForTesting
    fun mapJwVideoId(videoDto: VideoDto): String {
        // Null, empty and whitespace-only ids all throw.
        return videoDto.jwVideoId.takeUnless { it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Unable to get jwVideoId from videoDto: $videoDto")
    }

    @VisibleForTesting
    fun mapAdvertiser(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.label
    }

    @VisibleForTesting
    fun mapLayoutTemplate(teaserToiCommercialDto: TeaserToiCommercialDto): TeaserToiCommercialModel.LayoutTemplate {
        // A null value and any unrecognised string both fall back to BIG. For example, "Compact"
        // maps to BIG because matching is case-sensitive.
        return teaserToiCommercialDto.layoutTemplate?.let { toLayoutTemplate(it) } ?: Default.layoutTemplate
    }

    @VisibleForTesting
    fun mapLink(teaserToiCommercialDto: TeaserToiCommercialDto): Link {
        // Throws when linkDto or href is null, or when toLinkOrNull rejects the href.
        return teaserToiCommercialDto.linkDto?.href?.toLinkOrNull() ?: throw MissingDtoParameterException("Unable to extract a linkModel from linkDto")
    }

    @VisibleForTesting
    fun mapSponsor(teaserToiCommercialDto: TeaserToiCommercialDto): String? {
        return teaserToiCommercialDto.subtitle
    }

    @VisibleForTesting
    fun mapTargetContentType(teaserToiCommercialDto: TeaserToiCommercialDto): TargetContentType {
        // STORY is used when the DTO value is null or when the mapper returns null for it.
        return teaserToiCommercialDto.targetContentType?.let { targetContentTypeMapper.toTargetContentType(it) } ?: Default.contentType
    }

    @VisibleForTesting
    fun mapTitle(teaserToiCommercialDto: TeaserToiCommercialDto): String {
        // Null, empty and whitespace-only titles all throw, which discards the teaser in toModel.
        return teaserToiCommercialDto.title.takeUnless { it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserToiCommercialDto: $teaserToiCommercialDto")
    }

    @VisibleForTesting
    fun mapBooleanFlag(teaserToiCommercialDto: TeaserToiCommercialDto): Boolean {
        // A null flag is treated as false.
        return teaserToiCommercialDto.track ?: false
    }

    @VisibleForTesting
    fun mapVideo(teaserToiCommercialDto: TeaserToiCommercialDto): TeaserToiCommercialModel.Video? {
        // Failures are caught here, so a bad video only turns the video into null and the teaser
        // itself is still mapped.
        return teaserToiCommercialDto.teaserVideoDto?.let { videoDto ->
            try {
                TeaserToiCommercialModel.Video(
                    jwVideoId = mapJwVideoId(videoDto),
                    duration = mapVideoDuration(videoDto),
                )
            } catch (e: MissingDtoParameterException) {
                Timber.Forest.w(e)
                null
            }
        }
    }

    @VisibleForTesting
    fun mapVideoDuration(videoDto: VideoDto): VideoDuration {
        return videoDurationMapper.toVideoDuration(durationDto = videoDto.duration)
    }

    @VisibleForTesting
    fun mapVideoLabel(teaserToiCommercialDto: TeaserToiCommercialDto): TeaserToiCommercialModel.VideoLabel? {
        // Reads videoDto, not the teaserVideoDto used by mapVideo, so either can be present
        // without the other.
        return teaserToiCommercialDto.videoDto?.let { videoDto ->
            TeaserToiCommercialModel.VideoLabel(
                duration = mapVideoDuration(videoDto),
            )
        }
    }

    @VisibleForTesting
    fun isFlagSet(teaserToiCommercialDto: TeaserToiCommercialDto): Boolean {
        // Only an explicit true counts; null and false both give false.
        return teaserToiCommercialDto.isPlus == true
    }

    /**
     * A non-null forced value wins over the DTO. Forced null with DTO true gives true, and both
     * null gives null.
     */
    @VisibleForTesting
    fun mapOverrideFlag(
        forcedValues: ForcedValues?,
        teaserToiCommercialDto: TeaserToiCommercialDto,
    ): Boolean? = forcedValues?.subscriptionRequired ?: teaserToiCommercialDto.isSubscriptionRequired

    fun toModel(
        forcedValues: ForcedValues?,
        teaserToiCommercialDto: TeaserToiCommercialDto,
    ): TeaserToiCommercialModel? {
        // A MissingDtoParameterException from any required field (commercial, image, link, title)
        // drops the whole teaser and returns null. Other exception types are not caught here and
        // propagate.
        return try {
            // Arguments are positional, so their order must match the constructor's parameter
            // order. Several adjacent parameters share a type and would still compile if swapped.
            TeaserToiCommercialModel(
                mapId(teaserToiCommercialDto),
                mapHeadline(teaserToiCommercialDto),
                mapKicker(teaserToiCommercialDto),
                mapBlock(forcedValues),
                mapTags(teaserToiCommercialDto),
                mapSubtitle(teaserToiCommercialDto),
                mapCommercial(teaserToiCommercialDto),
                mapImage(teaserToiCommercialDto),
                isFlagSet(teaserToiCommercialDto),
                mapOverrideFlag(forcedValues, teaserToiCommercialDto),
                mapAdvertiser(teaserToiCommercialDto),
                mapLayoutTemplate(teaserToiCommercialDto),
                mapLink(teaserToiCommercialDto),
                mapSponsor(teaserToiCommercialDto),
                mapTargetContentType(teaserToiCommercialDto),
                mapTitle(teaserToiCommercialDto),
                mapBooleanFlag(teaserToiCommercialDto),
                mapVideo(teaserToiCommercialDto),
                mapVideoLabel(teaserToiCommercialDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.Forest.w(e)
            return null
        }
    }

    companion object {
        /**
         * Fallbacks used when the DTO omits a value or carries an unrecognised one.
         */
        private object Default {
            val layoutTemplate = TeaserToiCommercialModel.LayoutTemplate.BIG
            val contentType = TargetContentType.STORY
        }

        /**
         * Keys corresponding to possible [TeaserToiCommercialDto.layoutTemplate] values.
         */
        private object LayoutTemplateKey {
            const val COMPACT = "compact"
            const val BIG = "big"
        }
    }
}
