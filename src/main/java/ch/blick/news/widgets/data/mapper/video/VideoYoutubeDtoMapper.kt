/*
 * Maps a YouTube DTO to a VideoYoutubeModel, returning null after a debug log when the video id is
 * null or blank. When forcedValues are present, they supply the block and, if their own
 * subscription flag is non-null, override the DTO's flag.
 */
package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.video.VideoYoutubeDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.video.VideoYoutubeModel

import timber.log.Timber

class VideoYoutubeDtoMapper {

    fun mapYoutube(
        forcedValues: ForcedValues?,
        videoYoutubeDto: VideoYoutubeDto
    ): VideoYoutubeModel? = try {
        VideoYoutubeModel(
            block = forcedBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, videoYoutubeDto),
            videoId = extractVideoId(videoYoutubeDto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * An id made only of whitespace counts as missing, like null, and triggers the exception that
     * mapYoutube catches.
     */
    @VisibleForTesting
    fun extractVideoId(videoYoutubeDto: VideoYoutubeDto): String = videoYoutubeDto
        .videoId
        ?.takeIf(String::isNotBlank)
        ?: throw MissingDtoParameterException("Unable to extract VideoYoutubeModel from VideoYoutubeDto because videoId is missing: $videoYoutubeDto")

    /**
     * Forced true beats DTO false. With no forced flag, the DTO value, possibly null, is returned.
     */
    @VisibleForTesting
    fun resolveFlag(
        forcedValues: ForcedValues?,
        videoYoutubeDto: VideoYoutubeDto
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoYoutubeDto.isSubscriptionRequired
}
