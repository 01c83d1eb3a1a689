/*
 * Builds the duration label for a recommendation card from the target content type and the video
 * duration. getLayout combines two independent decisions: whether a play icon is shown and which
 * text is shown. Live streams always show the icon, while a seconds duration shows it only on
 * video targets. The text is the formatted duration, except that a seconds duration on a non-video
 * target gets a fixed string resource.
 */
package ch.blick.news.seldato.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.VideoDurationFormatter
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.seldato.R
import ch.blick.news.seldato.model.SeldaToRecommendationModel.TargetContentType

class SeldaToVideoDurationLabelLayoutProvider(
        private val resourcesProvider: ResourcesProvider,
        private val videoDurationFormatter: VideoDurationFormatter

) {

    fun getLayout(
            targetContentType: TargetContentType,
            videoDuration: VideoDuration
    ): VideoDurationLabelTextView.Layout = createLayout(
            showPlayIcon(targetContentType, videoDuration),
            createDurationLabel(targetContentType, videoDuration)
    )

    @VisibleForTesting
    internal fun createLayout(isPlayIconVisible: Boolean, text: String) =
            VideoDurationLabelTextView.Layout(isPlayIconVisible, text)

    /**
     * Example: a Seconds duration with a non-VIDEO target gets the fixed label; the same duration
     * with a VIDEO target gets the formatted duration.
     */
    private fun createDurationLabel(targetContentType: TargetContentType, videoDuration: VideoDuration): String {
        val isVodOnNonVideoType = isVodOnNonVideoArticle(targetContentType, videoDuration)
        return formatLabelText(isVodOnNonVideoType, videoDuration)
    }

    @VisibleForTesting
    internal fun showPlayIcon(targetContentType: TargetContentType, videoDuration: VideoDuration) = when (videoDuration) {
        is VideoDuration.LiveStream -> true
        is VideoDuration.Seconds -> isVideo(targetContentType)
    }

    @VisibleForTesting
    internal fun formatLabelText(isVodOnNonVideoTypeArticle: Boolean, videoDuration: VideoDuration): String =
            if (isVodOnNonVideoTypeArticle) {
                // A missing string becomes an empty label instead of null.
                resourcesProvider.getString(R.string.seldato_video_vod_on_non_video_type_card_label).orEmpty()
            } else {
                formatDuration(videoDuration)
            }

    @VisibleForTesting
    internal fun formatDuration(videoDuration: VideoDuration) =
            videoDurationFormatter.formatVideoDuration(isDecimalZeroVisible = true, videoDuration = videoDuration)

    @VisibleForTesting
    internal fun isVodOnNonVideoArticle(targetContentType: TargetContentType?, videoDuration: VideoDuration) =
            videoDuration is VideoDuration.Seconds
                    && targetContentType != null
                    && isNotVideo(targetContentType)
    companion object {
        @VisibleForTesting
        internal fun isVideo(targetContentType: TargetContentType) = targetContentType == TargetContentType.VIDEO
        private fun isNotVideo(targetContentType: TargetContentType) = !isVideo(targetContentType)
    }
}
