/*
 * Builds a VideoPlayerModel from a VideoPlayerDto and the page Metadata, or returns null when
 * required fields are missing. mapVideoPlayer checks duration, title and JW video id first. It
 * then derives the VideoDuration once and reuses it for the live-stream check, the player config
 * string and the model. Autostart depends on the duration kind and the page's target content type,
 * and it feeds autoplay, muting and the config. mapTrailer maps the optional trailer separately,
 * and its failure drops only the trailer.
 */
package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting

import ch.blick.news.ads.data.mapper.IabCategoryDtoMapper
import ch.blick.news.ads.provider.VideoAdInfoProvider
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.contract.WidgetVideoTypeProvider
import ch.blick.news.widgets.data.dto.video.VideoPlayerDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel

import timber.log.Timber

class VideoPlayerDtoMapper(
    private val iabCategoryDtoMapper: IabCategoryDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val videoDurationMapper: VideoDurationMapper,
    private val videoAdInfoProvider: VideoAdInfoProvider,
    private val videoTypeProvider: WidgetVideoTypeProvider,
) {
    fun mapVideoPlayer(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        videoPlayerDto: VideoPlayerDto
    ): VideoPlayerModel? {
        // The guards run in this order, and the first missing field logs at info level and returns
        // null. A blank title or id counts as missing, but for the duration only null does.
        val duration = videoPlayerDto.durationInSeconds ?: run {
            Timber.i("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing duration: $videoPlayerDto")
            return null
        }

        val title = videoPlayerDto.videoTitle
        if (title.isNullOrBlank()) {
            Timber.i("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing title: $videoPlayerDto")
            return null
        }

        val videoId = videoPlayerDto.jwVideoId
        if (videoId.isNullOrBlank()) {
            Timber.i("Unable to extract VideoPlayerModel from VideoPlayerDto because of missing jwVideoId: $videoPlayerDto")
            return null
        }

        val videoDuration = videoDurationMapper.toVideoDuration(videoPlayerDto.durationInSeconds)
        val isLiveStream = videoDuration is VideoDuration.LiveStream
        val isVideoPage = metadata.targetContentType == Metadata.TargetContentType.VIDEO

        // Example: a non-live video on a page whose target type is VIDEO gives true, the same
        // video in an article gives false, and a live stream gives true on any page.
        val autostart = isLiveStream || isVideoPage

        // The same autostart value goes to isAutoplay, startMuted and the config URL, while
        // isVideoInfoShown is true only when the page target is not VIDEO.
        return VideoPlayerModel(
            buildPlayerConfig(
                metadata = metadata,
                startMuted = autostart,
                videoDuration = videoDuration,
                videoPlayerDto = videoPlayerDto
            ),
            block = forcedBlock(forcedValues),
            catchword = videoPlayerDto.catchword,
            imageModel = videoPlayerDto.imageDto?.let(imageDtoMapper::toImageModel),
            isAdDisabled = videoPlayerDto.isAdDisabled,
            isAnimatedPreviewEnabled = isAnimatedPreviewEnabled(videoPlayerDto.isAnimatedPreviewDisabled),
            isAutoplay = autostart,
            isGeoBlocked = isBlockedOutsideSwitzerland(videoPlayerDto),
            isPlus = videoPlayerDto.isPlus ?: false,
            isSubscriptionRequired = resolveOverridableFlag(forcedValues, videoPlayerDto),
            isVideoInfoShown = isVideoPage.not(),
            jwVideoId = videoPlayerDto.jwVideoId,
            startMuted = autostart,
            trailer = videoPlayerDto.trailerDto?.let(::mapTrailer),
            videoDuration = videoDuration,
            videoId = videoPlayerDto.videoId,
            videoTitle = videoPlayerDto.videoTitle,
        )
    }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * Null means not disabled, so null and false both give true and only true gives false.
     */
    @VisibleForTesting
    fun isAnimatedPreviewEnabled(isAnimatedPreviewDisabled: Boolean?): Boolean =
        isAnimatedPreviewDisabled?.not() ?: true

    /**
     * This is an exact, case-sensitive comparison, so null or any other value means not
     * geo-blocked.
     */
    @VisibleForTesting
    fun isBlockedOutsideSwitzerland(videoPlayerDto: VideoPlayerDto): Boolean =
        videoPlayerDto.geoBlocking == "block_all_except_switzerland"

    /**
     * A non-null forced flag, even false, overrides the DTO's flag. Otherwise the DTO value,
     * possibly null, is returned.
     */
    @VisibleForTesting
    fun resolveOverridableFlag(
        forcedValues: ForcedValues?,
        videoPlayerDto: VideoPlayerDto
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoPlayerDto.isSubscriptionRequired

    @VisibleForTesting
    fun mapTrailer(trailerDto: VideoPlayerDto.TrailerDto): VideoPlayerModel.Trailer? {
        // Each check logs at info level and returns null at the first failure, and the caller then
        // builds the player with a null trailer.
        if (trailerDto.isAdDisabled == null) {
            Timber.i("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing isAdDisabled: $trailerDto")
            return null
        }

        if (trailerDto.jwVideoId.isNullOrBlank()) {
            Timber.i("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing jwVideoId: $trailerDto")
            return null
        }

        if (trailerDto.title.isNullOrBlank()) {
            Timber.i("Unable to extract VideoPlayerModel.Trailer from VideoPlayerDto.TrailerDto because of missing title: $trailerDto")
            return null
        }

        val duration = videoDurationMapper.toVideoDuration(trailerDto.durationInSeconds)
        // Only a duration the mapper classifies as Seconds is accepted, so a trailer whose
        // duration maps to a live stream or any other VideoDuration kind is rejected.
        if (duration !is VideoDuration.Seconds) {
            Timber.i("Unable to extract VideoPlayerModel.Trailer because of incorrect duration: $trailerDto")
            return null
        }

        return VideoPlayerModel.Trailer(
            catchword = trailerDto.catchword,
            isAdDisabled = trailerDto.isAdDisabled,
            isAnimatedPreviewEnabled = isAnimatedPreviewEnabled(trailerDto.isAnimatedPreviewDisabled),
            jwVideoId = trailerDto.jwVideoId,
            title = trailerDto.title,
            videoDuration = duration,
            videoId = trailerDto.videoId,
        )
    }

    /**
     * Categories the IAB mapper returns null for are dropped, while a null category list stays
     * null. The duration value and the formatted video type both come from the same VideoDuration.
     */
    @VisibleForTesting
    fun buildPlayerConfig(
        metadata: Metadata,
        startMuted: Boolean,
        videoDuration: VideoDuration,
        videoPlayerDto: VideoPlayerDto
    ): String = videoAdInfoProvider.buildVideoUrl(
        duration = videoDuration.value,
        iabCategories = videoPlayerDto.iabCategoryDtos?.mapNotNull(iabCategoryDtoMapper::map),
        metadata = metadata,
        startMuted = startMuted,
        syndication = videoPlayerDto.syndication,
        videoType = videoTypeProvider.formatDuration(videoDuration),
    )

    companion object
}
