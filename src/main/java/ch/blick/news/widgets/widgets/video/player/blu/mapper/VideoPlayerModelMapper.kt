/*
 * Produces a copy of a video player model that plays its trailer instead, swapping in the
 * trailer's fields, or returns null and logs at info level when the model has no trailer.
 */
package ch.blick.news.widgets.widgets.video.player.blu.mapper

import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import timber.log.Timber

class VideoPlayerModelMapper {


    /**
     * Fields not named in the copy call keep the parent model's values.
     */
    fun mapToTrailer(videoPlayerModel: VideoPlayerModel): VideoPlayerModel? {
        // The copy plays the trailer's JW video.
        val mappedVideoPlayerModel = videoPlayerModel.trailer?.let { trailer ->
            return videoPlayerModel.copy(
                catchword = trailer.catchword,
                isAdDisabled = trailer.isAdDisabled,
                isAnimatedPreviewEnabled = trailer.isAnimatedPreviewEnabled,
                jwVideoId = trailer.jwVideoId,
                videoDuration = trailer.videoDuration,
                videoId = trailer.videoId,
                videoTitle = trailer.title
            )
        } ?: run {
            // The whole model is interpolated through its toString to aid diagnosis.
            Timber.i("Unable to map VideoPlayerModel to TrailerVideoPlayerModel because trailer is missing: $videoPlayerModel")
            return null
        }
        return mappedVideoPlayerModel
    }

}
