/*
 * Converts a TeaserToiMiddleDto into a TeaserToiMiddleModel, or returns null when the DTO cannot
 * form a valid teaser. mapTeaser fills each model field by calling one small helper, and those
 * helpers hold no state. A missing link or title makes its helper throw
 * MissingDtoParameterException, which mapTeaser catches and turns into null. Other absent values
 * become null, false or a default instead. Images, sport types, content types and video durations
 * are delegated to the injected mappers and parser, and a non-null ForcedValues supplies the block
 * and can override the subscription flag.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiMiddleDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel
import timber.log.Timber

internal class TeaserToiMiddleDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    /**
     * Any MissingDtoParameterException raised while the model is built ends in null, so the caller
     * can drop the teaser. Other exception types propagate to the caller.
     */
    fun mapTeaser(forcedValues: ForcedValues?, teaserToiMiddleDto: TeaserToiMiddleDto): TeaserToiMiddleModel? {
        return try {
            TeaserToiMiddleModel(
                accentColorHex = getId(teaserToiMiddleDto),
                articleId = getSubtitle(teaserToiMiddleDto),
                aureusOfferId = getKicker(teaserToiMiddleDto),
                block = getForcedBlock(forcedValues),
                catchword = getSectionName(teaserToiMiddleDto),
                hasLoudSpeaker = getBadge(teaserToiMiddleDto),
                image = mapImage(teaserToiMiddleDto),
                isPlus = isPinned(teaserToiMiddleDto),
                subscriptionRequired = resolveBooleanFlag(forcedValues, teaserToiMiddleDto),
                label = getSummary(teaserToiMiddleDto),
                link = mapLink(teaserToiMiddleDto),
                sport = mapSport(teaserToiMiddleDto),
                targetContentType = mapContentType(teaserToiMiddleDto),
                title = getTitle(teaserToiMiddleDto),
                track = isFeatured(teaserToiMiddleDto),
                videoDuration = getVideoDuration(teaserToiMiddleDto),
            )
        } catch (ex: MissingDtoParameterException) {
            // The failure is only logged as a warning and not rethrown.
            Timber.w(ex)
            null
        }
    }

    @VisibleForTesting
    fun getId(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.accentColorHex

    @VisibleForTesting
    fun getSubtitle(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.articleId

    @VisibleForTesting
    fun getKicker(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.aureusOfferId

    /**
     * A null forcedValues gives a null block.
     */
    @VisibleForTesting
    fun getForcedBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun getSectionName(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.catchword

    @VisibleForTesting
    fun mapImage(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.imageDto?.let { imageDto ->
        imageDtoMapper.toImageModel(imageDto)
    }

    @VisibleForTesting
    fun getSummary(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.label

    /**
     * A null linkDto, a null href and an href that toLinkOrNull rejects all end in the same
     * exception, so a teaser without a usable link is dropped by mapTeaser.
     */
    @VisibleForTesting
    fun mapLink(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.linkDto?.href?.toLinkOrNull()
        ?: throw MissingDtoParameterException("Unable to extract a link from linkDto: ${teaserToiMiddleDto.linkDto}")

    /**
     * Builds a Sport only when both parts are present. For example, a matchId of " " returns null
     * before the sport type is parsed at all.
     */
    @VisibleForTesting
    fun mapSport(teaserToiMiddleDto: TeaserToiMiddleDto): TeaserToiMiddleModel.Sport? {
        val matchId = getSportName(teaserToiMiddleDto) ?: return null
        val sportType = parseSportType(teaserToiMiddleDto) ?: return null
        return TeaserToiMiddleModel.Sport(
            matchId = matchId,
            sportType = sportType,
        )
    }

    /**
     * A matchId that is blank or only whitespace counts as absent.
     */
    @VisibleForTesting
    fun getSportName(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.matchId?.takeIf {
        it.isNotBlank()
    }

    /**
     * A null sportType skips the parser, and a null result from the parser is passed on as null.
     */
    @VisibleForTesting
    fun parseSportType(teaserToiMiddleDto: TeaserToiMiddleDto): SportType? {
        return teaserToiMiddleDto.sportType?.let { sportType ->
            sportTypeParser.parse(value = sportType)
        }
    }

    /**
     * Falls back to Default.defaultType (STORY) when the DTO has no targetContentType.
     */
    @VisibleForTesting
    fun mapContentType(teaserToiMiddleDto: TeaserToiMiddleDto): TargetContentType {
        return teaserToiMiddleDto.targetContentType?.let(targetContentTypeMapper::toTargetContentType)
            ?: Default.defaultType
    }

    /**
     * A blank title is rejected like a null one, which drops the whole teaser.
     */
    @VisibleForTesting
    fun getTitle(teaserToiMiddleDto: TeaserToiMiddleDto): String {
        return teaserToiMiddleDto.title?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserToiMiddleDto: $teaserToiMiddleDto")
    }

    /**
     * A missing track becomes false.
     */
    @VisibleForTesting
    fun isFeatured(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.track ?: false

    /**
     * Video is optional here: a null videoDto gives a null duration rather than an exception.
     */
    @VisibleForTesting
    fun getVideoDuration(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.videoDto?.let(::convertVideoDuration)

    @VisibleForTesting
    fun convertVideoDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toVideoDuration(videoDto.duration)

    @VisibleForTesting
    fun getBadge(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.hasSpecialLabel

    /**
     * Comparing with == true maps a null isPlus to false.
     */
    @VisibleForTesting
    fun isPinned(teaserToiMiddleDto: TeaserToiMiddleDto) = teaserToiMiddleDto.isPlus == true

    /**
     * A non-null forced value wins even when it is false. For example, forced false with DTO true
     * gives false. The DTO value applies only when forcedValues or its subscriptionRequired is
     * null.
     */
    @VisibleForTesting
    fun resolveBooleanFlag(forcedValues: ForcedValues?, teaserToiMiddleDto: TeaserToiMiddleDto) =
        forcedValues?.subscriptionRequired ?: teaserToiMiddleDto.isSubscriptionRequired

    companion object {
        /**
         * Holds the fallback used by mapContentType.
         */
        object Default {
            val defaultType = TargetContentType.STORY
        }
    }
}
