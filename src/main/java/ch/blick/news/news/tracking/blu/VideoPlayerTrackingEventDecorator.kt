/*
 * Fills a FirebaseTrackingEvent's parameter map with the state of a video player block and returns
 * the same event, changed in place. decorate reads the block model, the optional player state, the
 * page metadata and the device orientation, and turns each of them into a value through the helper
 * functions below, which are public only for tests. Most keys are overwritten on every call, while
 * event category and video title are filled only when the caller left them unset.
 */
package ch.blick.news.news.tracking.blu

import android.content.res.Configuration
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.model.PlayerState
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.SportScoreboardBlock
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel

class VideoPlayerTrackingEventDecorator(
    private val deviceInformationProvider: DeviceInformationProvider
) {

    companion object {
        object Keys {
            const val AUDIO = "audio"
            const val AUTOPLAY = "autoplay"
            const val CAPTIONS = "captions"
            const val DURATION = "duration"
            const val EVENT_CATEGORY = "eventCategory"
            const val FLOATING = "floating"
            const val HAS_PLAYLIST = "hasPlaylist"
            const val IN_MATCHCENTER = "inMatchcenter"
            const val JW_VIDEO_ID = "jwVideoId"
            const val ORIENTATION = "orientation"
            const val PLAYER_MODE = "playerMode"
            const val PLAYER_TYPE = "playerType"
            const val SECONDS_WATCHED = "secondsWatched"
            const val VIDEO_ID = "videoId"
            const val VIDEO_TITLE = "videoTitle"
        }

        object Values {
            const val PLAYER_MODE_INLINE = "inline"
            const val PLAYER_MODE_OVERLAY = "overlay"
            const val PLAYER_TYPE_LIVE_IN_ARTICLE = "live_in_article"
            const val PLAYER_TYPE_VOD = "vod"
            const val ORIENTATION_HORIZONTAL = "horizontal"
            const val ORIENTATION_VERTICAL = "vertical"
        }
    }

    fun decorate(
        metaData: Metadata?,
        blockModel: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        trackingEvent: FirebaseTrackingEvent
    ): FirebaseTrackingEvent {
        val playerType = playerTypeOf(blockModel)
        // The cast requires callers to pass an event whose params map can really be modified, such
        // as one built with mutableMapOf.
        @Suppress("UNCHECKED_CAST")
        with(trackingEvent.params as MutableMap<String, Any?>) {
            // True when the player is not muted. Without a player state the key is still written,
            // with a null value.
            this[Keys.AUDIO] = playerState?.let { !it.isMuted }
            this[Keys.AUTOPLAY] = blockModel.isAutoplay
            this[Keys.CAPTIONS] = playerState?.isCaptionsVisible
            // Live streams get no duration entry.
            if (playerType == PlayerType.VOD) {
                this[Keys.DURATION] = blockModel.videoDuration.value
            }
            // A category the caller already set, such as "playlist", is kept. Only a missing or
            // null category becomes "video".
            if (this[Keys.EVENT_CATEGORY] == null) {
                this[Keys.EVENT_CATEGORY] = "video"
            }
            this[Keys.FLOATING] = isFloating(playerState)
            this[Keys.HAS_PLAYLIST] = metaData?.hasPlaylist
            this[Keys.IN_MATCHCENTER] = isInMatchcenter(blockModel)
            this[Keys.JW_VIDEO_ID] = blockModel.jwVideoId
            this[Keys.ORIENTATION] = getOrientation()
            this[Keys.PLAYER_MODE] = playerState?.playerMode?.let { playerModeName(it) }
            this[Keys.PLAYER_TYPE] = playerTypeName(playerType)
            // Zero, negative or null values leave any existing entry untouched.
            if (secondsWatched != null && secondsWatched > 0) {
                this[Keys.SECONDS_WATCHED] = secondsWatched
            }
            // A caller-supplied title wins. Otherwise the player headline is used, falling back to
            // the block's title.
            if (this[Keys.VIDEO_TITLE] == null) {
                this[Keys.VIDEO_TITLE] = videoTitleOf(blockModel, playerState)
            }
            this[Keys.VIDEO_ID] = blockModel.videoId
        }
        return trackingEvent
    }

    /**
     * Only landscape counts as horizontal. Portrait and any other orientation value are reported
     * as vertical.
     */
    @VisibleForTesting
    fun getOrientation() =
        if (deviceInformationProvider.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Values.ORIENTATION_HORIZONTAL
        } else {
            Values.ORIENTATION_VERTICAL
        }

    /**
     * PIP, FLOATING and FULLSCREEN are all reported as overlay.
     */
    @VisibleForTesting
    fun playerModeName(playerMode: PlayerMode) =
        when (playerMode) {
            PlayerMode.INLINE -> Values.PLAYER_MODE_INLINE
            else -> Values.PLAYER_MODE_OVERLAY
        }

    @VisibleForTesting
    fun playerTypeOf(blockModel: VideoPlayerModel) =
        if (blockModel.isLiveStream) {
            PlayerType.LIVE_IN_ARTICLE
        } else {
            PlayerType.VOD
        }

    @VisibleForTesting
    fun playerTypeName(playerType: PlayerType) =
        when (playerType) {
            PlayerType.LIVE_IN_ARTICLE -> Values.PLAYER_TYPE_LIVE_IN_ARTICLE
            PlayerType.VOD -> Values.PLAYER_TYPE_VOD
        }

    @VisibleForTesting
    fun videoTitleOf(blockModel: VideoPlayerModel, playerState: PlayerState?) =
        playerState?.headline ?: blockModel.videoTitle

    /**
     * Because this is a `when` expression over the enum without an else branch, adding a
     * PlayerMode value forces this mapping to be updated.
     */
    @VisibleForTesting
    fun isFloating(playerState: PlayerState?) =
        when (playerState?.playerMode) {
            null, PlayerMode.INLINE -> false
            PlayerMode.PIP, PlayerMode.FLOATING -> true
            // playerState is non-null here because its mode matched. For example, a video expanded
            // from floating to fullscreen still reports floating as true.
            PlayerMode.FULLSCREEN -> playerState.wasInFloatingModeBeforeFullscreen
        }

    @VisibleForTesting
    fun isInMatchcenter(blockModel: VideoPlayerModel) =
        blockModel.block is SportScoreboardBlock

    /**
     * Player type is taken only from isLiveStream, and playerTypeName maps both values
     * exhaustively.
     */
    enum class PlayerType {
        LIVE_IN_ARTICLE, VOD
    }
}
