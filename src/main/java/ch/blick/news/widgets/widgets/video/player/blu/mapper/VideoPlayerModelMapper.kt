package ch.blick.news.widgets.widgets.video.player.blu.mapper

import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import timber.log.Timber

class VideoPlayerModelMapper {


    /**
     * Returns a copy filled with the trailer's fields, or null when the model has no trailer.
     * Fields not listed keep the source model's values.
     */
    fun mapToTrailer(videoPlayerModel: VideoPlayerModel): VideoPlayerModel? {
        // The trailer's jwVideoId goes into jwLiveStreamId and jwVideoId is cleared, so the copy
        // carries no JW video id of its own.
        val mappedVideoPlayerModel = videoPlayerModel.trailer?.let { trailer ->
            return videoPlayerModel.copy(
                catchword = trailer.catchword,
                jwVideoId = null,
                adDisabled = trailer.isAdDisabled,
                animatedPreviewEnabled = trailer.isAnimatedPreviewEnabled,
                jwLiveStreamId = trailer.jwVideoId,
                videoDuration = trailer.videoDuration,
                videoId = trailer.videoId,
                title = trailer.title
            )
        } ?: run {
            Timber.i("Unable to map VideoPlayerModel to TrailerVideoPlayerModel because trailer is missing: $videoPlayerModel")
            return null
        }
        return mappedVideoPlayerModel
    }

}
