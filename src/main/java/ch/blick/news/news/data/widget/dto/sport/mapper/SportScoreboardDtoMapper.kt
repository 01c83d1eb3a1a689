/*
 * Converts a SportScoreboardDto into a list of widget models headed by a SportScoreboardModel. The
 * video and banner DTOs are mapped first through widgetDtoMapper with shared ForcedValues. The
 * scoreboard model is built afterwards from the DTO and those mapped widgets, because its
 * live-stream flag depends on them. A missing or blank matchId, or a missing sportType, drops only
 * the scoreboard model and keeps the child widgets. Incomplete streaming data drops only the
 * streaming part.
 */
package ch.blick.news.news.data.widget.dto.sport.mapper

import androidx.annotation.VisibleForTesting
import app.util2.MiscHelpers
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.sport.SportScoreboardDto
import ch.blick.news.news.data.widget.dto.sport.SportScoreboardDto.StreamingDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.SportScoreboardBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel.Streaming
import timber.log.Timber

internal class SportScoreboardDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    /**
     * Example: a DTO with a video player and a banner but a blank matchId yields only what
     * widgetDtoMapper returns for those two. With a valid matchId and sport type, the scoreboard
     * model is inserted at index 0 ahead of them.
     */
    fun mapToWidgets(metadata: Metadata, sportScoreboardDto: SportScoreboardDto): List<WidgetModel> {
        // Computed once so the scoreboard model and the children share the same block name and
        // subscription flag.
        val forcedValues = ForcedValues(
            block = SportScoreboardBlock(blockName()),
            subscriptionRequired = getSubscriptionRequired(sportScoreboardDto),
        )
        val mappedWidgets = mutableListOf<WidgetModel>()
        mappedWidgets += mapWidgetDtos(forcedValues, metadata, collectWidgets(sportScoreboardDto))
        buildScoreboardModel(forcedValues, sportScoreboardDto, mappedWidgets)?.let { scoreboardModel ->
            mappedWidgets.add(0, scoreboardModel)
        }
        return mappedWidgets
    }

    private fun collectWidgets(sportScoreboardDto: SportScoreboardDto): List<WidgetDto> {
        val banner = getSportBanner(sportScoreboardDto)
        val video = getVideoPlayer(sportScoreboardDto)

        // The Zattoo video is only used when there is no regular video player.
        return listOfNotNull(
            video,
            if (video == null) getVideoZattoo(sportScoreboardDto) else null,
            banner
        )
    }

    /**
     * Only MissingDtoParameterException is caught and logged at debug level. Any other exception
     * from createModel propagates to the caller.
     */
    private fun buildScoreboardModel(forcedValues: ForcedValues, sportScoreboardDto: SportScoreboardDto, widgets: List<WidgetModel>): SportScoreboardModel? {
        return try {
            createModel(forcedValues, sportScoreboardDto, widgets)
        } catch (missingDtoParameterException: MissingDtoParameterException) {
            Timber.d(missingDtoParameterException)
            null
        }
    }

    @VisibleForTesting
    fun createModel(forcedValues: ForcedValues?, sportScoreboardDto: SportScoreboardDto, widgets: List<WidgetModel>): SportScoreboardModel = SportScoreboardModel(
        block = forcedValues?.block,
        isSubscriptionRequired = forcedValues?.subscriptionRequired,
        isVideoPlayerLiveStream = hasPlayingVideo(widgets),
        link = getLink(sportScoreboardDto),
        linkTitle = getLinkText(sportScoreboardDto),
        matchId = getMatchId(sportScoreboardDto),
        sportType = getSportType(sportScoreboardDto),
        streaming = getStreaming(sportScoreboardDto),
    )

    /**
     * Blank strings, such as a whitespace-only id, count as missing and throw, just as null does.
     */
    @VisibleForTesting
    fun getMatchId(sportScoreboardDto: SportScoreboardDto): String = sportScoreboardDto
        .matchId
        .takeUnless(String?::isNullOrBlank)
        ?: throw MissingDtoParameterException("Unable to extract matchId from SportScoreboardDto: $sportScoreboardDto")

    /**
     * Throws when sportType is null or when the chained parse result is null.
     */
    @VisibleForTesting
    fun getSportType(sportScoreboardDto: SportScoreboardDto): SportType = sportScoreboardDto
        .sportType
        ?.let(sportTypeParser::parse)
        ?: throw MissingDtoParameterException("Unable to extract sportType from SportScoreboardDto: $sportScoreboardDto")

    @VisibleForTesting
    fun getLink(sportScoreboardDto: SportScoreboardDto): Link? = sportScoreboardDto
        .linkDto
        ?.toLink()

    /**
     * Reads the title from the same linkDto as getLink, so the link and its title are both absent
     * when linkDto is null.
     */
    @VisibleForTesting
    fun getLinkText(sportScoreboardDto: SportScoreboardDto): String? = sportScoreboardDto
        .linkDto
        ?.title

    @VisibleForTesting
    fun getSubscriptionRequired(sportScoreboardDto: SportScoreboardDto): Boolean? = sportScoreboardDto
        .isSubscriptionRequired

    @VisibleForTesting
    fun getStreaming(sportScoreboardDto: SportScoreboardDto): Streaming? = sportScoreboardDto
        .streamingDto
        ?.let(::mapStreaming)

    /**
     * All three parts are required. The first missing one returns null at once, so later parts are
     * not evaluated and their warnings are not logged. A missing link returns null without any log
     * entry.
     */
    private fun mapStreaming(streamingDto: StreamingDto): Streaming? {
        return Streaming(
            imageModel = mapImage(streamingDto) ?: return null,
            link = mapStreamingLink(streamingDto) ?: return null,
            text = mapStreamingText(streamingDto) ?: return null,
        )
    }

    @VisibleForTesting
    fun mapImage(streamingDto: StreamingDto): ImageModel? = streamingDto
        .imageDto
        ?.let(imageDtoMapper::toImageModel)
        ?: run {
            Timber.w("Unable to map streamingDto because the image is missing: $streamingDto")
            null
        }

    @VisibleForTesting
    fun mapStreamingLink(streamingDto: StreamingDto): Link? = streamingDto.linkDto?.toLink()

    @VisibleForTesting
    fun mapStreamingText(streamingDto: StreamingDto): String? = streamingDto
        .text
        .takeUnless(String?::isNullOrBlank) ?: run {
        Timber.w("Unable to map streamingDto because the text is missing: $streamingDto")
        null
    }

    /**
     * Only VideoPlayerModel entries are inspected. An empty list, or one without a live-stream
     * player, gives false.
     */
    @VisibleForTesting
    fun hasPlayingVideo(widgets: List<WidgetModel>): Boolean = widgets
        .filterIsInstance<VideoPlayerModel>()
        .run { isNotEmpty() && any { it.isLiveStream } }

    /**
     * The same forcedValues instance used for the scoreboard model is handed on to widgetDtoMapper
     * for the children.
     */
    @VisibleForTesting
    fun mapWidgetDtos(forcedValues: ForcedValues?, metadata: Metadata, widgetDtos: List<WidgetDto>): List<WidgetModel> =
        widgetDtoMapper.map(
            forcedValues,
            metadata,
            widgetDtos
        )

    /**
     * These getters widen the concrete DTO types to WidgetDto so that collectWidgets can put them
     * in one list for widgetDtoMapper.
     */
    @VisibleForTesting
    fun getSportBanner(sportScoreboardDto: SportScoreboardDto): WidgetDto? = sportScoreboardDto
        .sportBannerDto

    @VisibleForTesting
    fun getVideoPlayer(sportScoreboardDto: SportScoreboardDto): WidgetDto? = sportScoreboardDto
        .videoPlayerDto

    @VisibleForTesting
    fun getVideoZattoo(sportScoreboardDto: SportScoreboardDto): WidgetDto? = sportScoreboardDto
        .videoZattooDto

    /**
     * Invoked once per mapToWidgets call, and the result is kept in ForcedValues.
     */
    private fun blockName(): String = MiscHelpers.randomUuid("toString(...)")
}
