/*
 * Turns video player actions into named Firebase tracking events and hands them to the news
 * tracker. Each event method builds a FirebaseTrackingEvent from a fixed event name and a small
 * mutable parameter map. It passes that event, with the metadata, model, player state and seconds
 * watched, through VideoPlayerTrackingEventDecorator.decorate, then sends whatever decorate
 * returns to NewsTracker.trackEvent along with the same metadata. The recommendation methods skip
 * this path and delegate to RecommendationTracker, and the live monitor path sends a plain id and
 * title string instead of an event. The class keeps no state of its own, and only
 * trackPlayWithMonitor fixes an order: the play event first, then the live monitor report.
 */
package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.seldato.model.PlayerState
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.blu.VideoPlayerTrackingEventDecorator
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel

/**
 * The three collaborators are injected and never reassigned. The tracker receives every event and
 * live monitor report, the decorator sees every FirebaseTrackingEvent before it is sent, and
 * recommendationTracker is used only by the two recommendation methods.
 */
class VideoPlayerTracker(
        private val recommendationTracker: RecommendationTracker,
        private val tracker: NewsTracker,
        private val videoPlayerTrackingEventDecorator: VideoPlayerTrackingEventDecorator
) {

    /**
     * The event methods share one shape: metadata, model, playerState and secondsWatched are not
     * read here but passed unchanged to decorate, so any handling of their null values happens
     * there. Metadata is passed a second time, directly to trackEvent.
     */
    fun trackImpression(
            metadata: Metadata?,
            model: VideoPlayerModel,
            playerState: PlayerState?,
            secondsWatched: Int?
    ) {
        // The map starts with a single entry, eventAction "impression", while the event itself is
        // named "video_impression".
        val event =
                FirebaseTrackingEvent(EventNames.IMPRESSION, mutableMapOf(Keys.EVENT_ACTION to Values.IMPRESSION))

        // trackEvent receives the decorator's result, not the original event, so what decorate
        // returns is what gets recorded.
        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Produces video_play_click and calls neither trackPlay nor the live monitor, so a play click
     * and a play are two separate records.
     */
    fun trackPlayClick(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.PLAY_CLICK, mutableMapOf(Keys.EVENT_ACTION to Values.PLAY_CLICK))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Public but marked for tests. Inside this class it is called only from trackPlayWithMonitor,
     * which adds the live monitor report that trackPlay does not send on its own.
     */
    @VisibleForTesting
    fun trackPlay(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.PLAY, mutableMapOf(Keys.EVENT_ACTION to Values.PLAY))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Ad start and ad end are independent calls with no shared state, so each is sent exactly when
     * the caller invokes it, with nothing pairing them.
     */
    fun trackAdStarted(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.ADS_AD_STARTED, mutableMapOf(Keys.EVENT_ACTION to Values.ADS_AD_STARTED))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackAdEnd(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.ADS_AD_END, mutableMapOf(Keys.EVENT_ACTION to Values.ADS_AD_END))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Only the audio action is put in the map here; no on or off value is added by this method.
     */
    fun trackAudio(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.AUDIO, mutableMapOf(Keys.EVENT_ACTION to Values.AUDIO))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Like trackAudio, this records only the captions action and adds no setting value to the map.
     */
    fun trackCaptions(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.CAPTIONS, mutableMapOf(Keys.EVENT_ACTION to Values.CAPTIONS))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * Entering and closing the floating player are separate calls and nothing here links one to
     * the other.
     */
    fun trackToFloating(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.TO_FLOATING, mutableMapOf(Keys.EVENT_ACTION to Values.TO_FLOATING))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * The event name and the eventAction value are the same string, close_floatingPlayer.
     */
    fun trackCloseFloatingPlayer(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.CLOSE_FLOATING_PLAYER, mutableMapOf(Keys.EVENT_ACTION to Values.CLOSE_FLOATING_PLAYER))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * trackVideo5 through trackVideo95 each send one fixed milestone, with the event name equal to
     * the eventAction value (for example video_25 and video_25). No percentage is computed here
     * and nothing prevents a repeat, so the caller decides when each milestone fires.
     */
    fun trackVideo5(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_5, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_5))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackVideo25(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_25, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_25))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackVideo50(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_50, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_50))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackVideo75(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_75, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_75))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackVideo95(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_95, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_95))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * video_end is its own event; nothing in this class ties it to the milestone calls.
     */
    fun trackVideoEnd(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_END, mutableMapOf(Keys.EVENT_ACTION to Values.VIDEO_END))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackWidgetClose(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // This is the only event in the class that sets eventCategory. Because the name
        // video_widget_action is generic, the action close and the category widget_recommendations
        // are what set this record apart.
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_WIDGET_ACTION, mutableMapOf(
                        Keys.EVENT_ACTION to Values.CLOSE,
                        Keys.EVENT_CATEGORY to Values.WIDGET_RECOMMENDATIONS
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * errorCode is required but errorMessage may be null. A null message is still put into the map
     * under errorMessage, not left out.
     */
    fun trackError(
        errorCode: String,
        errorMessage: String?,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // eventAction here is the generic value "action"; the errorCode and errorMessage entries
        // carry the detail.
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_ERROR, mutableMapOf(
                        Keys.EVENT_ACTION to Values.ACTION,
                        Keys.ERROR_CODE to errorCode,
                        Keys.ERROR_MESSAGE to errorMessage
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackWatched(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // casting comes from playerState?.isCastActive, so with a null playerState the key is
        // present with a null value. Unlike the other event methods, this one reads the player
        // state itself before passing it on to the decorator.
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_WATCHED, mutableMapOf(
                        Keys.CASTING to playerState?.isCastActive,
                        Keys.EVENT_ACTION to Values.WATCHED
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * This is separate from trackWatched and does not add the casting key.
     */
    fun trackWatched10(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_WATCHED_10, mutableMapOf(Keys.EVENT_ACTION to Values.WATCHED_10))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * The play event is sent first, then the live monitor report. Both use the same metadata and
     * model, while playerState and secondsWatched go only to the play event.
     */
    fun trackPlayWithMonitor(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        trackPlay(metadata, model, playerState, secondsWatched)
        trackLiveMonitor(metadata, model)
    }

    /**
     * Both recommendation methods pass the same fixed string as the third argument to
     * RecommendationTracker. No FirebaseTrackingEvent or decorator is involved.
     */
    fun trackRecommendationOpened(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentSelect(
                link, metadata, "article-recommendations-video-embedded"
        )
    }

    fun trackRecommendationShown(link: Link, metadata: Metadata?) {
        recommendationTracker.trackContentImpression(
                link, metadata, "article-recommendations-video-embedded"
        )
    }

    // Reports the video to the live monitor as "<id>:<title>".
    @VisibleForTesting
    fun trackLiveMonitor(metadata: Metadata?, model: VideoPlayerModel) {
        // For jwVideoId 12345 and videoTitle Goal the content is "12345:Goal". The parts are
        // joined without escaping, so a colon inside the title stays as written.
        val eventContent = "${model.jwVideoId}:${model.videoTitle}"
        // Uses the VIDEO event code and passes metadata through unchanged.
        tracker.trackLiveMonitor(NewsTracker.LiveMonitor.EventCode.VIDEO, eventContent, metadata)
    }

    /**
     * The trailer blocker and end of trailer methods share the same two event names; the element
     * value, trailer_blocker or endof_trailer, is what tells them apart.
     */
    fun trackTrailerBlockerClick(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // button_text is always blickPlus whatever isPlus is, while isPlus itself is recorded as
        // the given Boolean.
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_ELEMENT_CLICK, mutableMapOf(
                        Keys.ELEMENT to Values.TRAILER_BLOCKER,
                        Keys.BUTTON_TEXT to Values.BUTTON_TEXT_PLUS,
                        Keys.IS_PLUS to isPlus
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    fun trackTrailerBlockerImpression(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // The impression map leaves out button_text and keeps only element and isPlus.
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_ELEMENT_IMPRESSION, mutableMapOf(
                        Keys.ELEMENT to Values.TRAILER_BLOCKER,
                        Keys.IS_PLUS to isPlus
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * This matches trackTrailerBlockerClick except that element is endof_trailer.
     */
    fun trackEndOfTrailerClick(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_ELEMENT_CLICK, mutableMapOf(
                        Keys.ELEMENT to Values.ENDOF_TRAILER,
                        Keys.BUTTON_TEXT to Values.BUTTON_TEXT_PLUS,
                        Keys.IS_PLUS to isPlus
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * This matches trackTrailerBlockerImpression except that element is endof_trailer.
     */
    fun trackEndOfTrailerImpression(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
                FirebaseTrackingEvent(EventNames.VIDEO_ELEMENT_IMPRESSION, mutableMapOf(
                        Keys.ELEMENT to Values.ENDOF_TRAILER,
                        Keys.IS_PLUS to isPlus
                ))

        tracker.trackEvent(videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event), metadata)
    }

    /**
     * The constants are grouped by role: EventNames become the FirebaseTrackingEvent name, Keys
     * are map keys and Values are map values. A name and a value can be the same string, as with
     * video_5, but they are used in different places.
     */
    companion object {
        object EventNames {
            const val IMPRESSION = "video_impression"
            const val PLAY_CLICK = "video_play_click"
            const val PLAY = "video_play"
            const val ADS_AD_STARTED = "video_ads_ad_started"
            const val ADS_AD_END = "video_ads_ad_end"
            const val AUDIO = "video_audio"
            const val CAPTIONS = "video_captions"
            const val TO_FLOATING = "video_to_floating"
            /**
             * Unlike most names here, this one has no video_ prefix and contains a capital P.
             */
            const val CLOSE_FLOATING_PLAYER = "close_floatingPlayer"
            const val VIDEO_5 = "video_5"
            const val VIDEO_25 = "video_25"
            const val VIDEO_50 = "video_50"
            const val VIDEO_75 = "video_75"
            const val VIDEO_95 = "video_95"
            const val VIDEO_END = "video_end"
            const val VIDEO_WIDGET_ACTION = "video_widget_action"
            const val VIDEO_ERROR = "video_error"
            const val VIDEO_WATCHED = "video_watched"
            const val VIDEO_WATCHED_10 = "video_watched_10"
            const val VIDEO_ELEMENT_CLICK = "video_element_click"
            const val VIDEO_ELEMENT_IMPRESSION = "video_element_impression"

        }

        /**
         * Key styles are mixed, camelCase for most and snake_case for button_text, and each key is
         * put in the map exactly as written.
         */
        object Keys {
            const val EVENT_ACTION = "eventAction"
            const val EVENT_CATEGORY = "eventCategory"
            const val ERROR_CODE = "errorCode"
            const val ERROR_MESSAGE = "errorMessage"
            const val CASTING = "casting"
            const val ELEMENT = "element"
            const val BUTTON_TEXT = "button_text"
            const val IS_PLUS = "isPlus"
        }

        object Values {
            const val IMPRESSION = "impression"
            const val PLAY_CLICK = "play_click"
            const val PLAY = "play"
            const val ADS_AD_STARTED = "ads_ad_started"
            const val ADS_AD_END = "ads_ad_end"
            const val AUDIO = "audio"
            const val CAPTIONS = "captions"
            const val TO_FLOATING = "to_floating"
            const val CLOSE_FLOATING_PLAYER = "close_floatingPlayer"
            const val VIDEO_5 = "video_5"
            const val VIDEO_25 = "video_25"
            const val VIDEO_50 = "video_50"
            const val VIDEO_75 = "video_75"
            const val VIDEO_95 = "video_95"
            const val VIDEO_END = "video_end"
            const val CLOSE = "close"
            const val WIDGET_RECOMMENDATIONS = "widget_recommendations"
            /**
             * Used only as the eventAction of video_error.
             */
            const val ACTION = "action"
            const val WATCHED = "watched"
            const val WATCHED_10 = "watched_10"
            const val TRAILER_BLOCKER = "trailer_blocker"
            const val ENDOF_TRAILER = "endof_trailer"
            /**
             * Used as button_text on both click events, regardless of isPlus.
             */
            const val BUTTON_TEXT_PLUS = "blickPlus"
        }
    }
}
