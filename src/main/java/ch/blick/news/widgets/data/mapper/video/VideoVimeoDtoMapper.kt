/*
 * Maps a Vimeo DTO to a VideoVimeoModel, returning null after a debug log when the video id is
 * null or blank. forcedValues provide the block and, when their subscription flag is non-null,
 * override the DTO's own flag.
 */
package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.video.VideoVimeoDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.video.VideoVimeoModel

import timber.log.Timber

class VideoVimeoDtoMapper {

    fun mapVimeo(
        forcedValues: ForcedValues?,
        videoVimeoDto: VideoVimeoDto
    ): VideoVimeoModel? = try {
        // The extracted id string is stored unchanged as the model's videoUrl.
        VideoVimeoModel(
            block = forcedBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, videoVimeoDto),
            videoUrl = extractVideoId(videoVimeoDto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun extractVideoId(videoVimeoDto: VideoVimeoDto): String = videoVimeoDto
        .videoId
        ?.takeIf(String::isNotBlank)
        ?: throw MissingDtoParameterException("Unable to extract VideoVimeoModel from VideoVimeoDto because videoId is missing: $videoVimeoDto")

    /**
     * Example: forced false with DTO true gives false. No forcedValues, or a null forced flag,
     * falls back to the DTO value, which may itself be null.
     */
    @VisibleForTesting
    fun resolveFlag(
        forcedValues: ForcedValues?,
        videoVimeoDto: VideoVimeoDto
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoVimeoDto.isSubscriptionRequired
}
