/*
 * Converts a TeaserListItemDto plus optional forced values into a TeaserListItemModel, or into
 * null when the teaser has no usable link or title. toTeaserListItemModel fills each model field
 * from a small helper. Only mapArticleLink and mapTitle throw MissingDtoParameterException, which
 * is caught, logged as a warning and turned into null. The other helpers degrade softly:
 * commercial, image, sport and video become null, the target content type falls back to Default,
 * and isPlus becomes false when absent. Nested conversions are handed to the injected mappers and
 * parsers.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import timber.log.Timber
import java.util.Date

class TeaserListItemDtoMapper(
    private val commercialDtoMapper: CommercialDtoMapper,
    private val dateParser: DateParser,
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    fun toTeaserListItemModel(forcedValues: ForcedValues?, teaserListItemDto: TeaserListItemDto): TeaserListItemModel? {
        return try {
            TeaserListItemModel(
                block = extractBlock(forcedValues),
                commercialModel = mapCommercial(teaserListItemDto),
                image = mapImage(teaserListItemDto),
                label = mapAuthor(teaserListItemDto),
                lastModifiedDate = mapPublishDate(teaserListItemDto),
                link = mapArticleLink(teaserListItemDto),
                sport = mapSport(teaserListItemDto),
                targetContentType = mapTargetContentType(teaserListItemDto),
                title = mapTitle(teaserListItemDto),
                isSubscriptionRequired = resolveFlag(forcedValues, teaserListItemDto),
                accentColorHex = mapId(teaserListItemDto),
                articleId = mapSupertitle(teaserListItemDto),
                catchword = mapTagline(teaserListItemDto),
                articleType = mapLead(teaserListItemDto),
                aureusOfferId = mapTrackingKey(teaserListItemDto),
                isPlus = isPremium(teaserListItemDto),
                video = mapTeaserVideo(teaserListItemDto),
                track = mapHighlighted(teaserListItemDto),
            )
        } catch (e: MissingDtoParameterException) {
            // Only the required-field failures are caught; exceptions raised inside the injected
            // mappers or parsers propagate to the caller.
            Timber.w(e)
            null
        }
    }

    @VisibleForTesting
    internal fun mapId(teaserListItemDto: TeaserListItemDto): String? {
        // The value returned here fills accentColorHex in the model and is passed through
        // unchanged.
        return teaserListItemDto.accentColor
    }

    @VisibleForTesting
    internal fun mapSupertitle(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.articleId
    }

    @VisibleForTesting
    internal fun mapLead(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.articleType
    }

    @VisibleForTesting
    internal fun mapTrackingKey(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.aureusOfferId
    }

    @VisibleForTesting
    internal fun mapTagline(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.catchword
    }

    @VisibleForTesting
    internal fun mapCommercial(teaserListItemDto: TeaserListItemDto): CommercialModel? {
        // A commercial model needs both a non-blank commercialType and a commercialDto. A blank
        // type such as "" or a missing DTO yields null without failing the teaser.
        return teaserListItemDto.commercialType?.ifBlank { null }
            ?.let { commercialType ->
                teaserListItemDto.commercialDto
                    ?.let { dto ->
                        commercialDtoMapper.toCommercialModel(dto, commercialType)
                    }
            }
    }

    @VisibleForTesting
    internal fun mapImage(teaserListItemDto: TeaserListItemDto): ImageModel? {
        // A null image DTO gives a null image; otherwise the conversion is left to ImageDtoMapper.
        return teaserListItemDto.imageDto
            ?.let(imageDtoMapper::toImageModel)
    }

    @VisibleForTesting
    internal fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    internal fun mapAuthor(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.label
    }

    @VisibleForTesting
    internal fun mapPublishDate(teaserListItemDto: TeaserListItemDto): Date? {
        // The pattern expects seconds with four fractional digits followed by an ISO 8601 zone
        // designator such as Z. A null date string skips parsing and gives null.
        return teaserListItemDto.lastModifiedDate?.let { date ->
            dateParser.parseDate(dateString = date, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSX")
        }
    }

    @VisibleForTesting
    internal fun mapArticleLink(teaserListItemDto: TeaserListItemDto): Link {
        // Fails when the link DTO, its href, or the result of toLinkOrNull is null, and that
        // failure drops the whole teaser.
        return teaserListItemDto.teaserArticleLinkDto?.href?.toLinkOrNull()
            ?: throw MissingDtoParameterException(
                "Unable to extract TeaserListItemModel from TeaserListItemDto because teaserArticleLink is null or empty: $teaserListItemDto"
            )
    }

    @VisibleForTesting
    internal fun mapSport(teaserListItemDto: TeaserListItemDto): TeaserListItemModel.Sport? {
        // Both an event id and a sport type are needed. If either is missing, the sport part is
        // null, but unlike a missing title or link the teaser itself is still built.
        val eventId = mapSportEventId(teaserListItemDto) ?: return null
        val sportType = mapSportTypeValue(teaserListItemDto) ?: return null

        return TeaserListItemModel.Sport(matchId = eventId, sportType = sportType)
    }

    @VisibleForTesting
    internal fun mapSportEventId(teaserListItemDto: TeaserListItemDto): String? {
        return teaserListItemDto.matchId?.ifBlank { null }
    }

    @VisibleForTesting
    internal fun mapSportTypeValue(teaserListItemDto: TeaserListItemDto): SportType? {
        return teaserListItemDto.typeOfSport?.let { typeOfSport ->
            sportTypeParser.parse(typeOfSport)
        }
    }

    @VisibleForTesting
    internal fun mapTargetContentType(teaserListItemDto: TeaserListItemDto): TargetContentType {
        val dto = teaserListItemDto.targetContentType

        // A null DTO and a null result from targetContentTypeMapper both end in
        // Default.targetContentType, so the model always gets a value.
        val targetContentType = if (dto == null) {
            null
        } else {
            targetContentTypeMapper.toTargetContentType(dto)
        }

        return targetContentType ?: Default.targetContentType
    }

    @VisibleForTesting
    internal fun mapTitle(teaserListItemDto: TeaserListItemDto): String {
        // Blank titles count as missing and abort the whole teaser.
        return teaserListItemDto.title?.ifBlank { null }
            ?: throw MissingDtoParameterException("Unable to extract TeaserListItemModel from TeaserListItemDto because title is null or empty: $teaserListItemDto")
    }

    @VisibleForTesting
    internal fun mapVideo(videoDto: VideoDto): TeaserListItemModel.Video {
        return TeaserListItemModel.Video(videoDuration = mapVideoDuration(videoDto))
    }

    @VisibleForTesting
    internal fun mapTeaserVideo(teaserListItemDto: TeaserListItemDto): TeaserListItemModel.Video? {
        // Only a present video DTO is mapped; the duration conversion is left to
        // VideoDurationMapper.
        return teaserListItemDto.videoDto?.let { dto -> mapVideo(dto) }
    }

    @VisibleForTesting
    internal fun mapVideoDuration(videoDto: VideoDto): VideoDuration = videoDurationMapper.toVideoDuration(videoDto.duration)

    @VisibleForTesting
    internal fun isPremium(teaserListItemDto: TeaserListItemDto): Boolean {
        // Comparing with true turns both null and false into false, so isPlus is never null.
        return teaserListItemDto.isPlus == true
    }

    @VisibleForTesting
    internal fun resolveFlag(forcedValues: ForcedValues?, teaserListItemDto: TeaserListItemDto): Boolean? {
        // The forced flag wins whenever it is non-null, even when it is false; otherwise the DTO's
        // own flag, which may be null, is used.
        return forcedValues?.subscriptionRequired ?: teaserListItemDto.isSubscriptionRequired
    }

    @VisibleForTesting
    internal fun mapHighlighted(teaserListItemDto: TeaserListItemDto): Boolean? {
        return teaserListItemDto.track
    }

    companion object {
        /**
         * Holds the fallback that mapTargetContentType uses when no target content type can be
         * mapped.
         */
        object Default {
            val targetContentType: TargetContentType = TargetContentType.STORY
        }
    }
}
