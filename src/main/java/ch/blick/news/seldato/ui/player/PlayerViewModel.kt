/*
 * Turns playback requests into action objects for a view that owns a JWPlayer, and turns that
 * player's raw events back into app-level PlayerEvent values. Calls such as setupPlayer, play or
 * seek push actions into one stream, which the view reads through observeActions on the UI
 * scheduler. The view passes every player event to dispatchEvent, which maps each kind to its own
 * PlayerEvent and emits it on the events stream. The control bar view model only exists after the
 * first frame, and live-edge and seek-range values stay empty until then.
 */
package ch.blick.news.seldato.ui.player

import androidx.annotation.VisibleForTesting

import ch.blick.news.seldato.blu.parser.LiveMetadataParser
import ch.blick.news.seldato.blu.provider.ImaAdvertisingConfigProvider
import ch.blick.news.seldato.blu.provider.ImaDaiSettingsProvider
import ch.blick.news.seldato.blu.provider.JwControlBarViewModelProvider
import ch.blick.news.seldato.blu.provider.VideoTypeProvider
import ch.blick.news.seldato.configuration.PlayerSettings
import ch.blick.news.seldato.extensions.toSeconds
import ch.blick.news.seldato.model.MediaModel
import ch.blick.news.seldato.model.PlayerError
import ch.blick.news.seldato.ui.player.event.PlayerAdBreakEndEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdBreakStartEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdErrorEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdPauseEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdPlayEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdRequestEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdSkippedEvent
import ch.blick.news.seldato.ui.player.event.PlayerAdTimeEvent
import ch.blick.news.seldato.ui.player.event.PlayerBufferEvent
import ch.blick.news.seldato.ui.player.event.PlayerCaptionsTextEvent
import ch.blick.news.seldato.ui.player.event.PlayerCastEvent
import ch.blick.news.seldato.ui.player.event.PlayerCompleteEvent
import ch.blick.news.seldato.ui.player.event.PlayerErrorEvent
import ch.blick.news.seldato.ui.player.event.PlayerEvent
import ch.blick.news.seldato.ui.player.event.PlayerFirstFrameEvent
import ch.blick.news.seldato.ui.player.event.PlayerMetaTextCueEvent
import ch.blick.news.seldato.ui.player.event.PlayerMetaTimelineEvent
import ch.blick.news.seldato.ui.player.event.PlayerMuteEvent
import ch.blick.news.seldato.ui.player.event.PlayerPauseEvent
import ch.blick.news.seldato.ui.player.event.PlayerPlayEvent
import ch.blick.news.seldato.ui.player.event.PlayerReadyEvent
import ch.blick.news.seldato.ui.player.event.PlayerSeekedEvent
import ch.blick.news.seldato.ui.player.event.PlayerTimeEvent

import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig
import com.jwplayer.pub.api.events.AdBreakEndEvent
import com.jwplayer.pub.api.events.AdBreakStartEvent
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.AdPauseEvent
import com.jwplayer.pub.api.events.AdPlayEvent
import com.jwplayer.pub.api.events.AdRequestEvent
import com.jwplayer.pub.api.events.AdSkippedEvent
import com.jwplayer.pub.api.events.AdTimeEvent
import com.jwplayer.pub.api.events.BufferEvent
import com.jwplayer.pub.api.events.CaptionTextEvent
import com.jwplayer.pub.api.events.CastEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.Event
import com.jwplayer.pub.api.events.FirstFrameEvent
import com.jwplayer.pub.api.events.MetaEvent
import com.jwplayer.pub.api.events.MuteEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.ReadyEvent
import com.jwplayer.pub.api.events.SeekedEvent
import com.jwplayer.pub.api.events.SetupErrorEvent
import com.jwplayer.pub.api.events.TimeEvent
import com.jwplayer.pub.api.media.captions.CaptionText
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Holds no player itself and sends only actions out, so the real JWPlayer lives in whatever
 * subscribes to observeActions.
 */
class PlayerViewModel(
    private val imaAdvertisingConfigProvider: ImaAdvertisingConfigProvider,
    private val imaDaiSettingsProvider: ImaDaiSettingsProvider,
    private val jwControlBarViewModelProvider: JwControlBarViewModelProvider,
    private val liveMetadataParser: LiveMetadataParser,
    private val uiScheduler: Scheduler,
    private val videoTypeProvider: VideoTypeProvider
) {
    /**
     * A PublishSubject keeps no history, so an action sent before anyone subscribes to
     * observeActions is lost; the view must subscribe before setupPlayer is called.
     */
    private val actions: Subject<PlayerViewModelAction> = PublishSubject.create()
    /**
     * Also a PublishSubject, so events dispatched while nobody observes are dropped and not
     * replayed later.
     */
    private val events: Subject<PlayerEvent> = PublishSubject.create()

    /**
     * Stays null until the first frame attaches a player and becomes null again on
     * releaseResources, so every use goes through safe calls.
     */
    private var controlBarViewModel : ControlbarViewModel? = null

    /**
     * Builds the whole config in order: ads first, then the one-item playlist, then the player
     * config that holds both. It then hands the config to the view as one SetupPlayerAction.
     */
    fun setupPlayer(mediaModel: MediaModel, playerSettings: PlayerSettings) {
        val advertisingConfig = buildAdvertisingConfig(
            adTagUrl = playerSettings.adTagUrl,
            isAdsEnabled = playerSettings.areAdsEnabled
        )
        val playlist = buildPlaylist(
            mediaModel = mediaModel,
            startFromInSeconds = playerSettings.startFromInMs.toSeconds()
        )

        val config = buildPlayerConfig(
            advertisingConfig = advertisingConfig,
            autoplay = playerSettings.isAutoplay,
            playlist = playlist,
            startMuted = playerSettings.isStartedMuted
        )

        // The config is only described here, and the subscriber of observeActions is the one that
        // applies it to the player.
        val setupPlayerAction = SetupPlayerAction(playerConfig = config)
        actions.onNext(setupPlayerAction)
    }

    /**
     * hide() keeps callers from casting back to the Subject and pushing their own actions, and
     * observeOn moves delivery to uiScheduler, because player calls are made from there.
     */
    fun observeActions(): Observable<PlayerViewModelAction> {
        return actions
            .hide()
            .observeOn(uiScheduler)
    }

    fun playAd() = actions.onNext(PlayAdAction)

    fun pauseAd() = actions.onNext(PauseAdAction)

    fun play() = actions.onNext(PlayAction)

    fun pause() = actions.onNext(PauseAction)

    fun seek(playheadInSeconds: Double) {
        val seekAction = SeekAction(playheadInSeconds)
        actions.onNext(seekAction)
    }

    fun mute() = actions.onNext(MuteAction)

    fun unmute() = actions.onNext(UnmuteAction)

    /**
     * The release action goes out first, and then the cached control bar is dropped, so later time
     * and seek events report no live edge until a new first frame attaches again.
     */
    fun releaseResources() {
        actions.onNext(ReleaseResourcesAction)
        controlBarViewModel = null
    }

    /**
     * Does nothing when no player has been attached yet.
     */
    fun resetControlBar() {
        controlBarViewModel?.seekToLiveEdge()
    }

    /**
     * Unlike actions, events are not moved to another scheduler, so subscribers get them on the
     * thread that called dispatchEvent.
     */
    fun observeEvents(): Observable<PlayerEvent> {
        return events.hide()
    }

    /**
     * Event kinds not listed in the when are ignored silently, and each listed kind emits at most
     * one event, except MetaEvent, which can emit two.
     */
    fun dispatchEvent(event: Event) {
        when (event) {
            is AdBreakStartEvent -> onAdBreakStart()
            is AdBreakEndEvent -> onAdBreakEnd()
            is AdErrorEvent -> onAdError(event)
            is AdPauseEvent -> onAdPause()
            is AdPlayEvent -> onAdPlay()
            is AdRequestEvent -> onAdRequest()
            is AdSkippedEvent -> onAdSkipped()
            is AdTimeEvent -> onAdTime(event)
            is BufferEvent -> onBuffer(event)
            is CaptionTextEvent -> onCaptionText(event)
            is CastEvent -> onCast(event)
            is CompleteEvent -> onComplete()
            is ErrorEvent -> onError(event)
            is FirstFrameEvent -> onFirstFrame(event)
            is MetaEvent -> onMeta(event)
            is MuteEvent -> onMute(event)
            is PauseEvent -> onPause()
            is PlayEvent -> onPlay()
            is ReadyEvent -> onReady()
            is SeekedEvent -> onSeeked(event)
            is SetupErrorEvent -> onSetupError(event)
            is TimeEvent -> onTime(event)
        }
    }

    private fun onReady() {
        val readyEvent = PlayerReadyEvent
        events.onNext(readyEvent)
    }

    private fun onSeeked(event: SeekedEvent) {
        // A null control bar, before the first frame or after release, counts as not at the live
        // edge.
        val isBufferingLive = controlBarViewModel?.isAtLiveEdge()?.value == true
        val seekedEvent = PlayerSeekedEvent(isBufferingLive, event.position)
        events.onNext(seekedEvent)
    }

    private fun onSetupError(event: SetupErrorEvent) {
        emitError(event.code, event.message)
    }

    private fun onTime(event: TimeEvent) {
        // Despite its name, this holds the end of the control bar's seek range, which is the DVR
        // window end. It is null whenever no control bar is attached or the range has no value
        // yet.
        val currentPlayheadInSeconds = controlBarViewModel?.getSeekRange()?.value?.end?.toDouble()
        val isBufferingLive = controlBarViewModel?.isAtLiveEdge()?.value == true

        val timeEvent = PlayerTimeEvent(
            dvrEndInSeconds = currentPlayheadInSeconds,
            playheadInSeconds = event.position,
            isAtLiveEdge = isBufferingLive,
            durationInSeconds = event.duration
        )

        events.onNext(timeEvent)
    }

    // <editor-fold desc="Ads">
    private fun onAdBreakEnd() {
        val adBreakEndEvent = PlayerAdBreakEndEvent
        events.onNext(adBreakEndEvent)
    }

    private fun onAdBreakStart() {
        val adBreakStartEvent = PlayerAdBreakStartEvent
        events.onNext(adBreakStartEvent)
    }

    /**
     * Ad errors become their own PlayerAdErrorEvent and do not go through emitError, so
     * subscribers can tell them apart from playback errors.
     */
    private fun onAdError(event: AdErrorEvent) {
        val error = PlayerError(
            code = event.code,
            message = event.message
        )

        val adErrorEvent = PlayerAdErrorEvent(
            error = error
        )

        events.onNext(adErrorEvent)
    }

    private fun onAdPause() {
        val adPauseEvent = PlayerAdPauseEvent
        events.onNext(adPauseEvent)
    }

    private fun onAdPlay() {
        val adPlayEvent = PlayerAdPlayEvent
        events.onNext(adPlayEvent)
    }

    private fun onAdRequest() {
        val adRequestEvent = PlayerAdRequestEvent
        events.onNext(adRequestEvent)
    }

    private fun onAdSkipped() {
        val adSkippedEvent = PlayerAdSkippedEvent
        events.onNext(adSkippedEvent)
    }

    private fun onAdTime(event: AdTimeEvent) {
        val adTimeEvent = PlayerAdTimeEvent(
            durationInSeconds = event.duration,
            playheadInSeconds = event.position
        )

        events.onNext(adTimeEvent)
    }
    // </editor-fold>

    private fun onBuffer(event: BufferEvent) {
        val bufferEvent = PlayerBufferEvent(event.bufferReason)
        events.onNext(bufferEvent)
    }

    private fun onCaptionText(event: CaptionTextEvent) {
        // filterIsInstance drops any caption entry that is not a CaptionText, null entries
        // included, so a mixed list of three with one other type gives two.
        val captionTextEvent = PlayerCaptionsTextEvent(event.captions.filterIsInstance<CaptionText>())
        events.onNext(captionTextEvent)
    }

    private fun onCast(event: CastEvent) {
        val castEvent = PlayerCastEvent(
            deviceName = event.deviceName,
            isActive = event.isActive
        )

        events.onNext(castEvent)
    }

    private fun onComplete() {
        val completeEvent = PlayerCompleteEvent
        events.onNext(completeEvent)
    }

    private fun onError(event: ErrorEvent) {
        emitError(event.code, event.message)
    }

    /**
     * Both setup errors and playback errors end here, so subscribers get the same PlayerErrorEvent
     * type for both, with only the code and message to tell them apart.
     */
    private fun emitError(code: Int, message: String) {
        val error = PlayerError(
            code = code,
            message = message
        )

        val errorEvent = PlayerErrorEvent(
            error = error
        )

        events.onNext(errorEvent)
    }

    private fun onFirstFrame(event: FirstFrameEvent) {
        // The player is taken from the event itself, so the view model gets its player handle from
        // the first frame and not from setup.
        val jwPlayer = event.player
        attachPlayer(jwPlayer)

        // The video type stays null if attaching gave no control bar.
        val videoType = controlBarViewModel?.let {
            videoTypeProvider.getVideoType(it)
        }

        val firstFrameEvent = PlayerFirstFrameEvent(
            videoType = videoType,
        )

        events.onNext(firstFrameEvent)
    }

    /**
     * The same metadata is passed to both parsers, so one MetaEvent can give a text cue event, a
     * timeline event, both (text cue first) or nothing.
     */
    private fun onMeta(event: MetaEvent) {
        liveMetadataParser.parseTextCue(event.metadata)?.let {
            val textCueEvent = PlayerMetaTextCueEvent(it)
            events.onNext(textCueEvent)
        }

        liveMetadataParser.parseTimestamp(event.metadata)?.let {
            val timelineEvent = PlayerMetaTimelineEvent(it)
            events.onNext(timelineEvent)
        }
    }

    private fun onMute(event: MuteEvent) {
        val muteEvent = PlayerMuteEvent(event.mute)
        events.onNext(muteEvent)
    }

    private fun onPause() {
        val pauseEvent = PlayerPauseEvent
        events.onNext(pauseEvent)
    }

    private fun onPlay() {
        val playEvent = PlayerPlayEvent
        events.onNext(playEvent)
    }


    /* ----- HELPER ----- */

    @VisibleForTesting
    fun attachPlayer(jwPlayer: JWPlayer) {
        // Replaces any earlier control bar, so each first frame rebinds to the player given with
        // it.
        controlBarViewModel = jwControlBarViewModelProvider.getControlBarViewModel(jwPlayer)
        // Runs once for each attach, and attach runs on each first frame.
        controlBarViewModel?.toggleCaptions()
    }

    @VisibleForTesting
    fun buildAdvertisingConfig(
        adTagUrl: String?,
        isAdsEnabled: Boolean
    ): AdvertisingConfig? {
        // Ads are set up only when both conditions hold: enabled with a null URL gives null, and
        // disabled with a URL also gives null.
        return if (isAdsEnabled && adTagUrl != null)
            imaAdvertisingConfigProvider.createAdvertisingConfig(adTagUrl)
        else
            null
    }

    @VisibleForTesting
    fun buildPlaylist(mediaModel: MediaModel, startFromInSeconds: Double): List<PlaylistItem> {
        // Always builds exactly one item, so playback never moves on to a next entry.
        val builder = PlaylistItem.Builder()
        builder.file = mediaModel.fileUrl
        builder.thumbnailPath = mediaModel.imageUrl
        // Gets seconds, converted in setupPlayer from the millisecond setting with toSeconds.
        builder.startTime = startFromInSeconds
        builder.title = mediaModel.title
        return listOf(
            PlaylistItem(builder)
        )
    }

    @VisibleForTesting
    fun buildPlayerConfig(
        advertisingConfig: AdvertisingConfig?,
        autoplay: Boolean,
        playlist: List<PlaylistItem>,
        startMuted: Boolean
    ): PlayerConfig {
        val builder = PlayerConfig.Builder()
        builder.advertisingConfig = advertisingConfig
        builder.autostart = autoplay
        builder.mute = startMuted
        builder.playlist = playlist
        // Uniform stretching scales the video to fit the view while keeping its aspect ratio.
        builder.stretching = "uniform"
        // All built-in player UI is turned off here, so the app's own views must supply the
        // controls, captions and ad UI.
        builder.uiConfig = buildUiConfig()
        return builder.build()
    }

    @VisibleForTesting
    fun buildUiConfig(): UiConfig {
        // Every flag set below is false, so none of the player's own control bar, menus, overlays,
        // error view or ad UI is shown.
        val builder = UiConfig.Builder()
        builder.hasControlbar = false
        builder.hasCenterControls = false
        builder.hasNextUp = false
        builder.hasSideSeek = false
        builder.hasLogoView = false
        builder.hasError = false
        builder.hasPlaylist = false
        builder.hasQualitySubMenu = false
        builder.hasCaptionsSubMenu = false
        builder.hasPlaybackRatesSubMenu = false
        builder.hasAudiotracksSubMenu = false
        builder.hasMenu = false
        builder.hasPlayerControlsContainer = false
        builder.hasOverlay = false
        builder.hasCastingMenu = false
        builder.hasChapters = false
        builder.hasAds = false
        return UiConfig(builder)
    }
}
