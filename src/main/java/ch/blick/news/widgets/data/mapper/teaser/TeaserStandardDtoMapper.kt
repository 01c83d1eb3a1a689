/*
 * Builds a TeaserStandardHorizontalModel from a TeaserStandardDto and optional ForcedValues.
 * toModel calls one helper per field, and each helper reads the dto or a forced value. The forced
 * block is read once and passed to both the block field and the image size choice. Link and title
 * are required: their helpers throw MissingDtoParameterException, which toModel catches, logs and
 * turns into a null result. Every other field falls back to null or a fixed default instead of
 * failing.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import timber.log.Timber

/**
 * Holds only the injected mappers and parsers, so the same instance can map any number of dtos
 * without shared mutable state.
 */
class TeaserStandardDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {
    @VisibleForTesting
    fun mapId(teaserStandardDto: TeaserStandardDto): String? =
        teaserStandardDto.accentColor

    @VisibleForTesting
    fun mapUrl(teaserStandardDto: TeaserStandardDto) =
        teaserStandardDto.articleId

    @VisibleForTesting
    fun mapSubtitle(teaserStandardDto: TeaserStandardDto) =
        teaserStandardDto.aureusOfferId

    @VisibleForTesting
    fun mapForcedBlock(forcedValues: ForcedValues?): Block? =
        forcedValues?.block

    @VisibleForTesting
    fun mapDescription(teaserStandardDto: TeaserStandardDto): String? =
        teaserStandardDto.catchword

    @VisibleForTesting
    fun mapCommercial(teaserStandardDto: TeaserStandardDto): CommercialModel? {
        val promoDto = teaserStandardDto.promoDto ?: return null
        val promoLabel = promoDto.promoLabel

        // A blank label cancels the commercial even when isPromo is true, so neither model is ever
        // built with an empty label.
        if (promoLabel.isNullOrBlank()) return null

        return if (promoDto.isPromo == true) {
            CommercialPromoModel(label = promoLabel)
        } else {
            CommercialSponsoredModel(
                label = promoLabel,
                logoImageModel = teaserStandardDto.logoDto?.let(imageDtoMapper::toImageModel),
            )
        }
    }

    @VisibleForTesting
    fun mapImage(block: Block?, teaserStandardDto: TeaserStandardDto): TeaserStandardHorizontalModel.Image? {
        val imageDto = teaserStandardDto.imageDto
        val imageModel = imageDto?.let(imageDtoMapper::toImageModel)

        if (imageModel == null) {
            Timber.w("Unable to properly map the imageDto into an imageDto: $imageDto")
            return null
        }

        return TeaserStandardHorizontalModel.Image(
            imageModel = imageModel,
            position = defaultImagePosition(),
            size = mapImageSize(block),
        )
    }

    @VisibleForTesting
    fun defaultImagePosition(): TeaserStandardHorizontalModel.Image.Position =
        TeaserStandardHorizontalModel.Image.Position.LEFT

    @VisibleForTesting
    fun mapImageSize(block: Block?): TeaserStandardHorizontalModel.Image.Size =
        when (block) {
            is HeroModuleBlock -> TeaserStandardHorizontalModel.Image.Size.SMALL
            else -> TeaserStandardHorizontalModel.Image.Size.NORMAL
        }

    @VisibleForTesting
    fun mapLabel(teaserStandardDto: TeaserStandardDto): String? =
        teaserStandardDto.label

    @VisibleForTesting
    fun mapLink(teaserStandardDto: TeaserStandardDto): Link =
        teaserStandardDto.teaserArticleLinkDto?.href?.toLinkOrNull()
            ?: throw MissingDtoParameterException("Unable to extract a link from linkDto: $teaserStandardDto")

    @VisibleForTesting
    fun mapSport(teaserStandardDto: TeaserStandardDto): TeaserStandardHorizontalModel.Sport? {
        val sportName = mapSportName(teaserStandardDto) ?: return null
        val sportType = mapSportType(teaserStandardDto) ?: return null
        return TeaserStandardHorizontalModel.Sport(
            matchId = sportName,
            sportType = sportType,
        )
    }

    @VisibleForTesting
    fun mapSportName(teaserStandardDto: TeaserStandardDto): String? =
        teaserStandardDto.matchId.takeUnless { it.isNullOrBlank() }

    @VisibleForTesting
    fun mapSportType(teaserStandardDto: TeaserStandardDto): SportType? =
        teaserStandardDto.typeOfSport?.let(sportTypeParser::parse)

    @VisibleForTesting
    fun mapTargetContentType(teaserStandardDto: TeaserStandardDto) =
        teaserStandardDto.targetContentType
            ?.let(targetContentTypeMapper::toTargetContentType)
            ?: Default.defaultType

    @VisibleForTesting
    fun mapTitle(teaserStandardDto: TeaserStandardDto): String =
        teaserStandardDto.title.takeUnless { it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserStandardDto: $teaserStandardDto")

    @VisibleForTesting
    fun mapFlagged(teaserStandardDto: TeaserStandardDto) =
        teaserStandardDto.track ?: false

    @VisibleForTesting
    fun mapVideo(videoDuration: Int): TeaserStandardHorizontalModel.Video =
        TeaserStandardHorizontalModel.Video(videoDurationMapper.toVideoDuration(videoDuration))

    @VisibleForTesting
    fun mapVideoDuration(teaserStandardDto: TeaserStandardDto): TeaserStandardHorizontalModel.Video? =
        teaserStandardDto.videoDuration
            ?.let { mapVideo(it.toInt()) }

    @VisibleForTesting
    fun isFeatureDisabled(): Boolean = false

    @VisibleForTesting
    fun isSticky(teaserStandardDto: TeaserStandardDto): Boolean = teaserStandardDto.isPlus == true

    @VisibleForTesting
    fun isEnabledByDefault(): Boolean = true

    @VisibleForTesting
    fun resolveOverride(forcedValues: ForcedValues?, teaserStandardDto: TeaserStandardDto): Boolean? {
        val forcedSubscriptionRequired: Boolean? = forcedValues?.subscriptionRequired
        if (forcedSubscriptionRequired != null) return forcedSubscriptionRequired
        return teaserStandardDto.isSubscriptionRequired
    }

    /**
     * Arguments are evaluated top to bottom, so the first missing required field aborts the build.
     * Only MissingDtoParameterException is caught, and any other exception propagates to the
     * caller.
     */
    fun toModel(forcedValues: ForcedValues?, teaserStandardDto: TeaserStandardDto): TeaserStandardHorizontalModel? {
        return try {
            val forcedBlock = mapForcedBlock(forcedValues)

            TeaserStandardHorizontalModel(
                accentColorHex = mapId(teaserStandardDto),
                articleId = mapUrl(teaserStandardDto),
                aureusOfferId = mapSubtitle(teaserStandardDto),
                block = forcedBlock,
                catchword = mapDescription(teaserStandardDto),
                commercialModel = mapCommercial(teaserStandardDto),
                image = mapImage(forcedBlock, teaserStandardDto),
                isActive = isFeatureDisabled(),
                isPlus = isSticky(teaserStandardDto),
                isSeparatorVisible = isEnabledByDefault(),
                isSubscriptionRequired = resolveOverride(forcedValues, teaserStandardDto),
                label = mapLabel(teaserStandardDto),
                link = mapLink(teaserStandardDto),
                sport = mapSport(teaserStandardDto),
                targetContentType = mapTargetContentType(teaserStandardDto),
                title = mapTitle(teaserStandardDto),
                track = mapFlagged(teaserStandardDto),
                video = mapVideoDuration(teaserStandardDto),
            )
        } catch (e: MissingDtoParameterException) {
            // The exception is logged at error level and null is returned, so callers must handle
            // a dropped teaser.
            Timber.e(e)
            null
        }
    }

    companion object {
        /**
         * Holds the fallback used by mapTargetContentType.
         */
        object Default {
            val defaultType = TargetContentType.STORY
        }
    }
}
