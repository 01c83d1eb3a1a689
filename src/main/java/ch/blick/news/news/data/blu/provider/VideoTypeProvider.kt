package ch.blick.news.news.data.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.widgets.data.contract.WidgetVideoTypeProvider

/**
 * Determines the video type label ("longform" / "shortform" / "livestream") based on the configured
 * threshold from [SkeletonRepository], falling back to a threshold of 0 if none is available.
 *
 * - Duration >= threshold → "longform"
 * - Duration < threshold  → "shortform"
 * - Live stream           → "livestream"
 */
class VideoTypeProvider(
    private val skeletonRepository: SkeletonRepository
) : WidgetVideoTypeProvider {

    override fun formatDuration(videoDuration: VideoDuration): String {
        // Live streams skip the threshold lookup entirely.
        return when (videoDuration) {
            is VideoDuration.LiveStream -> VideoType.LIVESTREAM
            is VideoDuration.Seconds -> classifyDuration(videoDuration)
        }
    }

    private fun classifyDuration(videoDuration: VideoDuration.Seconds): String {
        // Without a skeleton or a configured threshold this falls back to 0, so every non-negative
        // duration becomes longform.
        val thresholdSeconds = skeletonRepository.getSkeleton()
            ?.video
            ?.videoTypeThresholdInSeconds ?: 0

        // The boundary is inclusive: with threshold 60, a 60 s video is longform and 59 s is
        // shortform.
        return if (videoDuration.value >= thresholdSeconds) {
            VideoType.LONGFORM
        } else {
            VideoType.SHORTFORM
        }
    }

    companion object {
        @VisibleForTesting
        internal object VideoType {
            const val LONGFORM = "longform"
            const val SHORTFORM = "shortform"
            const val LIVESTREAM = "livestream"
        }
    }
}
