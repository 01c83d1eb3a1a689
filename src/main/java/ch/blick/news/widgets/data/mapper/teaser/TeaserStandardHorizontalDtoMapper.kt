/*
 * Builds a TeaserStandardHorizontalModel from a TeaserStandardHorizontalDto and optional
 * ForcedValues, returning null when a required field is missing. mapTeaser is the public entry
 * point. It reads the block from the forced values once, then calls one small helper per model
 * field, and passes that block to the image helper so the image size follows it. The link and
 * title helpers throw MissingDtoParameterException, which mapTeaser catches, logs and turns into
 * null, while the optional parts (image, sport, commercial, video) just come back as null. Nested
 * conversion is delegated to the injected commercial, image, sport type, target content type and
 * video duration mappers.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel.Image
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel.Sport
import timber.log.Timber

/**
 * Holds only read-only references to its collaborators, so each result depends only on the
 * arguments and what those collaborators return.
 */
class TeaserStandardHorizontalDtoMapper constructor(
    private val commercialDtoMapper: CommercialDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {
    @VisibleForTesting
    fun extractId(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String? =
        teaserStandardHorizontalDto.accentColorHex

    @VisibleForTesting
    fun extractSlug(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String? =
        teaserStandardHorizontalDto.articleId

    /**
     * A forced offer id takes precedence over the DTO's. For example, forced "A" with DTO "B"
     * gives "A", while null forced values or a null forced offerId fall back to "B".
     */
    @VisibleForTesting
    fun extractLabel(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ): String? = forcedValues?.offerId ?: teaserStandardHorizontalDto.aureusOfferId

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? =
        forcedValues?.block

    @VisibleForTesting
    fun extractTeaserText(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String? =
        teaserStandardHorizontalDto.catchword

    /**
     * The commercial mapper runs only when commercialType is non-blank and commercialDto is
     * present. A type of " " yields null without calling the mapper.
     */
    @VisibleForTesting
    fun mapCommercial(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): CommercialModel? =
        teaserStandardHorizontalDto.commercialType?.takeIf { it.isNotBlank() }?.let { commercialType ->
            teaserStandardHorizontalDto.commercialDto?.let {
                commercialDtoMapper.toCommercialModel(it, commercialType)
            }
        }

    @VisibleForTesting
    fun mapImage(block: Block?, teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Image? {
        // A missing imageDto, or a null result from the image mapper, drops only the image and not
        // the whole teaser.
        val imageModel = teaserStandardHorizontalDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
        if (imageModel == null) {
            Timber.w("Unable to properly map the imageDto into an imageModel: ${teaserStandardHorizontalDto.imageDto}")
            return null
        }

        // Size is computed before the position check, but it is used only if the position turns
        // out to be valid.
        val position = mapImagePosition(teaserStandardHorizontalDto)
        val size = mapImageSize(block)

        if (position == null) {
            Timber.w("Unable to properly show an image without the position: ${teaserStandardHorizontalDto.imagePosition}")
            return null
        }

        return Image(imageModel, position, size)
    }

    @VisibleForTesting
    fun mapImagePosition(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Image.Position? {
        // The comparison is an exact, case-sensitive string match, so "Left", an empty string or
        // null gives null, and mapImage then returns no image.
        return when (teaserStandardHorizontalDto.imagePosition) {
            ImagePosition.LEFT -> Image.Position.LEFT
            ImagePosition.RIGHT -> Image.Position.RIGHT
            else -> null
        }
    }

    @VisibleForTesting
    fun mapImageSize(block: Block?): Image.Size {
        // A HeroModuleBlock gives SMALL, and any other block, including null, gives NORMAL.
        return when (block) {
            is HeroModuleBlock -> Image.Size.SMALL
            else -> Image.Size.NORMAL
        }
    }

    @VisibleForTesting
    fun extractPath(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String? =
        teaserStandardHorizontalDto.label

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun mapLink(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Link {
        // A missing linkDto, a missing href, or an href that toLinkOrNull rejects all throw, which
        // makes mapTeaser return null for the whole teaser.
        return teaserStandardHorizontalDto.linkDto?.href?.toLinkOrNull()
            ?: throw MissingDtoParameterException("Unable to extract a link from linkDto: ${teaserStandardHorizontalDto.linkDto}")
    }

    @VisibleForTesting
    fun mapSport(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Sport? {
        // Both values must be present. The model's matchId is taken from the DTO's matchId, and a
        // null or blank matchId stops mapping before the parser is called.
        val sportName = extractSportName(teaserStandardHorizontalDto) ?: return null
        val sportType = parseSportType(teaserStandardHorizontalDto) ?: return null

        return Sport(
            matchId = sportName,
            sportType = sportType,
        )
    }

    @VisibleForTesting
    fun extractSportName(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String? {
        return teaserStandardHorizontalDto.matchId?.takeIf { it.isNotBlank() }
    }

    @VisibleForTesting
    fun parseSportType(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): SportType? {
        // A null sportType string skips the parser entirely, and a null parser result also drops
        // the sport.
        return teaserStandardHorizontalDto.sportType?.let { sportTypeParser.parse(it) }
    }

    @VisibleForTesting
    fun mapTargetContentType(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): TargetContentType {
        // Falls back to STORY both when the DTO value is null and when the mapper returns null.
        return teaserStandardHorizontalDto.targetContentType?.let { targetContentTypeMapper.toTargetContentType(it) } ?: Default.defaultTargetContentType
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractTitle(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): String {
        val title = teaserStandardHorizontalDto.title
        // A null, empty or whitespace-only title throws, so a teaser with no usable title is never
        // produced.
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to get the title from teaserStandardHorizontalDto: $teaserStandardHorizontalDto")
        }

        return title
    }

    /**
     * A null track flag counts as false.
     */
    @VisibleForTesting
    fun isHighlighted(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Boolean =
        teaserStandardHorizontalDto.track ?: false

    @VisibleForTesting
    fun mapVideoDto(videoDto: VideoDto): TeaserStandardHorizontalModel.Video =
        TeaserStandardHorizontalModel.Video(
            videoDuration = mapVideoDuration(videoDto)
        )

    /**
     * Without a videoDto the model gets no video, and the duration mapper is not called.
     */
    @VisibleForTesting
    fun mapVideoIfPresent(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): TeaserStandardHorizontalModel.Video? =
        teaserStandardHorizontalDto.videoDto?.let { mapVideoDto(it) }

    @VisibleForTesting
    fun mapVideoDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toVideoDuration(videoDto.duration)

    /**
     * Always false. mapTeaser uses it for the model's isActive.
     */
    @VisibleForTesting
    fun isSponsored(): Boolean = false

    @VisibleForTesting
    fun isFlaggedByDto(teaserStandardHorizontalDto: TeaserStandardHorizontalDto): Boolean {
        // Only an explicit true counts, so both null and false give false.
        return teaserStandardHorizontalDto.isPlus == true
    }

    /**
     * Always true. mapTeaser uses it for the model's isSeparatorVisible.
     */
    @VisibleForTesting
    fun isDefaultEnabled(): Boolean = true

    /**
     * A non-null forced value wins even when it is false. For example, forced false with DTO true
     * gives false, and forced null with DTO null stays null.
     */
    @VisibleForTesting
    fun extractEnabledFlag(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ): Boolean? = forcedValues?.subscriptionRequired
        ?: teaserStandardHorizontalDto.isSubscriptionRequired

    fun mapTeaser(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ): TeaserStandardHorizontalModel? =
        try {
            // The block is read once and used both for the model's block field and for choosing
            // the image size.
            val block = extractBlock(forcedValues)

            // Arguments are evaluated top to bottom, so a throw from mapLink or extractTitle
            // discards the work already done by the earlier helpers. Only
            // MissingDtoParameterException is caught, and any other exception from a collaborator
            // propagates to the caller.
            TeaserStandardHorizontalModel(
                accentColorHex = extractId(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                articleId = extractSlug(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                aureusOfferId = extractLabel(
                    forcedValues = forcedValues,
                    teaserStandardHorizontalDto = teaserStandardHorizontalDto
                ),
                block = block,
                catchword = extractTeaserText(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                commercialModel = mapCommercial(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                image = mapImage(block = block, teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                isActive = isSponsored(),
                isPlus = isFlaggedByDto(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                isSeparatorVisible = isDefaultEnabled(),
                isSubscriptionRequired = extractEnabledFlag(
                    forcedValues = forcedValues,
                    teaserStandardHorizontalDto = teaserStandardHorizontalDto
                ),
                label = extractPath(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                sport = mapSport(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                targetContentType = mapTargetContentType(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                link = mapLink(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                title = extractTitle(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                track = isHighlighted(teaserStandardHorizontalDto = teaserStandardHorizontalDto),
                video = mapVideoIfPresent(teaserStandardHorizontalDto = teaserStandardHorizontalDto)
            )
        } catch (exception: MissingDtoParameterException) {
            // The missing field is logged at error level and null is returned instead of throwing.
            Timber.e(exception)
            null
        }

    companion object {
        /**
         * These are the only imagePosition strings that mapImagePosition accepts.
         */
        object ImagePosition {
            const val LEFT = "left"
            const val RIGHT = "right"
        }

        object Default {
            /**
             * Used by mapTargetContentType whenever the DTO's target content type cannot be
             * mapped.
             */
            val defaultTargetContentType = TargetContentType.STORY
        }
    }
}
