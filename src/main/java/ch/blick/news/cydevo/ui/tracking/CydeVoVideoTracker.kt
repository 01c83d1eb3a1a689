/*
 * Translates video player and bite interactions into analytics calls on the injected tracker.
 * Firebase events share a parameter map built in layers: base params identify the bite and video
 * and add the fixed player mode and type, playback params add audio state and duration, and single
 * events add a link or an error code. Some public methods send two calls in a fixed order, a
 * Firebase event followed by a bite or custom event, while the Aureus methods only forward ids.
 */
package ch.blick.news.cydevo.ui.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoTracker

@Suppress("ClassName")
class CydeVoVideoTracker(
    private val tracker: CydeVoTracker,
) {

    /**
     * Sends the Mehr-dazu Firebase event first, then the bite event keyed by article id.
     */
    fun trackMehrDazuClick(
        articleId: String,
        link: Link?,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?,
    ) {
        sendMehrDazuClick(articleId, link, metadata, videoId, videoTitle)
        sendBiteEvent(articleId, metadata)
    }

    @VisibleForTesting
    fun sendMehrDazuClick(
        articleId: String,
        link: Link?,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?,
    ) {
        val params = createBaseParams(articleId, videoId, videoTitle)
            .apply {
                // Because of the safe call, a null link is stored as a null value, not as the text
                // null.
                put(Keys.LINK_KEY, link?.toString())
            }

        tracker.trackFirebaseEvent(FirebaseTrackingEvent(Event.MEHR_DAZU, params), metadata)
    }

    @VisibleForTesting
    fun sendBiteEvent(
        articleId: String,
        metadata: CydeVoMetadata,
    ) {
        // Passes the article id as the event value; no video fields are sent with this event.
        tracker.trackEvent(eventValue = articleId, metadata = metadata)
    }

    fun trackAureusOffer(aureusOfferId: String) {
        tracker.trackAureusOffer(aureusOfferId = aureusOfferId)
    }

    fun trackAureusOfferEvent(articleId: String, aureusOfferId: String?) {
        // Forwards to the tracker's article-view call; the Aureus offer id may be null.
        tracker.trackArticleView(articleId = articleId, aureusOfferId = aureusOfferId)
    }

    fun trackVideoEnd(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = createPlaybackParams(articleId, duration, isAudioOn, videoId, videoTitle)

        tracker.trackFirebaseEvent(FirebaseTrackingEvent(Event.VIDEO_END, params), metadata)
    }

    fun trackVideoError(
        articleId: String,
        duration: Int,
        errorCode: String?,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        // The error code is added on top of the seven playback entries, so the map holds eight; a
        // null code is kept as a null value.
        val params = createPlaybackParams(articleId, duration, isAudioOn, videoId, videoTitle)
            .apply {
                put(Keys.ERROR_CODE, errorCode)
            }

        tracker.trackFirebaseEvent(FirebaseTrackingEvent(Event.VIDEO_ERROR, params), metadata)
    }

    fun trackVideoPlay(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        // Sends the play Firebase event before the custom event that carries the article-and-title
        // id.
        sendVideoPlay(articleId, duration, isAudioOn, metadata, videoId, videoTitle)
        sendVideoIdentifier(articleId, metadata, videoTitle)
    }

    @VisibleForTesting
    fun sendVideoPlay(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = createPlaybackParams(articleId, duration, isAudioOn, videoId, videoTitle)

        tracker.trackFirebaseEvent(FirebaseTrackingEvent(Event.VIDEO_PLAY, params), metadata)
    }

    @VisibleForTesting
    fun sendVideoIdentifier(
        articleId: String,
        metadata: CydeVoMetadata,
        videoTitle: String?
    ) {
        tracker.trackCustomEvent(buildTrackingId(articleId, videoTitle), metadata = metadata)
    }

    fun trackVideoWatched(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = createPlaybackParams(articleId, duration, isAudioOn, videoId, videoTitle)

        tracker.trackFirebaseEvent(FirebaseTrackingEvent(Event.VIDEO_WATCHED, params), metadata)
    }

    /**
     * Joins with a colon; the string template renders a null title as the text null, so article 7
     * without a title gives 7:null.
     */
    @VisibleForTesting
    fun buildTrackingId(articleId: String, videoTitle: String?) =
        "$articleId:$videoTitle"

    @VisibleForTesting
    fun createPlaybackParams(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        videoId: String?,
        videoTitle: String?,
    ) = createBaseParams(articleId, videoId, videoTitle)
        .apply {
            // Audio is sent as the string true or false, while duration stays an Int, so the map
            // holds mixed value types.
            put(Keys.AUDIO, isAudioOn.toString())
            put(Keys.DURATION, duration)
        }

    /**
     * Returns a new mutable map on each call, so callers' apply blocks can add keys without
     * affecting other events. A null video id or title is kept as an entry with a null value.
     */
    @VisibleForTesting
    fun createBaseParams(
        articleId: String,
        videoId: String?,
        videoTitle: String?,
    ) = mutableMapOf<String, Any?>(
        Keys.BITE_ID to articleId,
        Keys.PLAYER_MODE to Values.PLAYER_MODE,
        Keys.PLAYER_TYPE to Values.PLAYER_TYPE,
        Keys.VIDEO_ID to videoId,
        Keys.VIDEO_TITLE to videoTitle
    )

    companion object {
        @Suppress("ClassName")
        object Event {
            const val MEHR_DAZU = "mehr_dazu_click"
            const val VIDEO_END = "video_end"
            const val VIDEO_ERROR = "video_error"
            const val VIDEO_PLAY = "video_play"
            const val VIDEO_WATCHED = "video_watched_5"
        }

        @Suppress("ClassName")
        object Keys {
            const val AUDIO = "audio"
            const val BITE_ID = "biteId"
            const val DURATION = "duration"
            const val ERROR_CODE = "errorCode"
            const val LINK_KEY = "link_url"
            const val PLAYER_MODE = "playerMode"
            const val PLAYER_TYPE = "playerType"
            const val VIDEO_ID = "videoId"
            const val VIDEO_TITLE = "videoTitle"
        }

        @Suppress("ClassName")
        object Values {
            const val PLAYER_MODE = "fastlane"
            const val PLAYER_TYPE = "bite"
        }
    }
}
