/*
 * Builds the duration label layout for video thumbnails. The play icon and text depend on the
 * duration kind and the target content type. A Seconds duration on a non-video target shows the
 * video title string instead of a time. Every other case shows the formatted duration.
 */
package ch.blick.news.widgets.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.VideoDurationFormatter
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.TargetContentType

class VideoDurationLabelLayoutProvider(
    private val resourcesProvider: ResourcesProvider,
    private val videoDurationFormatter: VideoDurationFormatter,
) {
    fun createLabelLayout(
        targetContentType: TargetContentType,
        videoDuration: VideoDuration,
    ) = createLayout(
        isPlayIconVisible = showPlayIcon(targetContentType, videoDuration),
        text = formatDurationLabel(targetContentType, videoDuration),
    )

    /**
     * No content type is passed, so the title-string case never applies and the text is always the
     * duration.
     */
    fun createDurationLayout(
        isPlayIconVisible: Boolean,
        videoDuration: VideoDuration,
    ) = createLayout(
        isPlayIconVisible = isPlayIconVisible,
        text = formatDurationLabel(videoDuration = videoDuration),
    )

    @VisibleForTesting
    fun createLayout(
        isPlayIconVisible: Boolean,
        text: String,
    ) = VideoDurationLabelTextView.Layout(
        playIconVisible = isPlayIconVisible,
        text = text,
    )

    private fun formatDurationLabel(
        targetContentType: TargetContentType? = null,
        videoDuration: VideoDuration,
    ) = formatLabel(
        isVodOnNonVideoTypeArticle = shouldShowVodLabel(targetContentType, videoDuration),
        videoDuration = videoDuration,
    )

    /**
     * Example: Seconds on an ARTICLE-like type gives true; LiveStream or a null type gives false.
     */
    @VisibleForTesting
    fun shouldShowVodLabel(
        targetContentType: TargetContentType?,
        videoDuration: VideoDuration
    ) = videoDuration is VideoDuration.Seconds && targetContentType != null && targetContentType.isNotVideoType()

    /**
     * The when has no else, so LiveStream and Seconds must be the only duration kinds. Live
     * streams always show the icon.
     */
    @VisibleForTesting
    fun showPlayIcon(
        targetContentType: TargetContentType,
        videoDuration: VideoDuration,
    ): Boolean =
        when (videoDuration) {
            is VideoDuration.LiveStream -> true
            is VideoDuration.Seconds -> targetContentType.isVideoType()
        }

    @VisibleForTesting
    fun formatLabel(
        isVodOnNonVideoTypeArticle: Boolean,
        videoDuration: VideoDuration,
    ): String =
        if (isVodOnNonVideoTypeArticle) {
            resourcesProvider.getString(R.string.videoDetailTitle).orEmpty()
        } else {
            formatDuration(videoDuration)
        }

    /**
     * Decimal zeros are hidden for every label built here.
     */
    @VisibleForTesting
    fun formatDuration(
        videoDuration: VideoDuration,
    ) = videoDurationFormatter.formatVideoDuration(isDecimalZeroVisible = false, videoDuration = videoDuration)

    companion object {
        @VisibleForTesting
        fun TargetContentType.isVideoType() = this == TargetContentType.VIDEO

        private fun TargetContentType.isNotVideoType() = isVideoType().not()
    }
}
