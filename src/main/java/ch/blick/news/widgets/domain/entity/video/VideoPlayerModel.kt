/*
 * Immutable data for one video player widget: video ids, title, duration, preview image, optional
 * trailer, and flags for ads, autoplay, muting, geo blocking and subscription. It passes its own
 * widgetId to WidgetModel and works out live-stream status from the duration type.
 */
package ch.blick.news.widgets.domain.entity.video

import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel
import java.util.UUID

/**
 * Without an explicit widgetId, each instance gets a fresh random UUID, so two models built from
 * the same data are not equal.
 */
data class VideoPlayerModel(
    val adTagUrl: String,
    override val block: Block?,
    val catchword: String?,
    val imageModel: ImageModel?,
    val isAdDisabled: Boolean?,
    val isAnimatedPreviewEnabled: Boolean,
    val isAutoplay: Boolean,
    val isGeoBlocked: Boolean,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val isVideoInfoShown: Boolean,
    val jwVideoId: String,
    val startMuted: Boolean,
    val trailer: Trailer?,
    val videoDuration: VideoDuration,
    val videoId: String?,
    val videoTitle: String,
    override val widgetId: String = UUID.randomUUID().toString()
) : WidgetModel(widgetId) {

    /**
     * True only for the LiveStream case; any other VideoDuration counts as not live.
     */
    val isLiveStream: Boolean
        get() = videoDuration is VideoDuration.LiveStream

    /**
     * A trailer's duration is always VideoDuration.Seconds, so a trailer can never be a live
     * stream.
     */
    data class Trailer(
        val catchword: String?,
        val isAdDisabled: Boolean,
        val isAnimatedPreviewEnabled: Boolean,
        val jwVideoId: String,
        val title: String,
        val videoDuration: VideoDuration.Seconds,
        val videoId: String?,
    )
}
