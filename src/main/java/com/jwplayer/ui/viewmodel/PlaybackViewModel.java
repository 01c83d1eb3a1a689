/*
 * Holds the state of the main playback controls and turns player events into LiveData outputs.
 * These cover the play, pause, buffering, loading, next and rewind states, title and description,
 * seek, mute, casting and fullscreen. setup seeds the outputs and registers this object with the
 * setup, playback, playlist, seek, ad, fullscreen and cast dispatchers. teardown removes those
 * listeners and drops the config, and release drops most dispatcher references, so the calls must
 * come in the order setup, teardown, release. Each handler rewrites a group of outputs and may
 * recompute overall visibility from player state, ad flags and the inherited suppressed flag. Live
 * detection from time events, the playlist size and the error flag feed into later handlers.
 */
package com.jwplayer.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.CastingLiveDataProvider;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.UiController;
import com.jwplayer.ui.state.UiStateController;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.CastEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.playback.PlaybackController;
import com.longtailvideo.jwplayer.player.PlayerApi;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;

public final class PlaybackViewModel extends BaseMenuViewModel implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener {
    /**
     * Set by setup and playback errors and cleared only by resetState on READY. While it is true,
     * fullscreen changes keep seek and mute disabled.
     */
    public boolean hasError = false;
    public boolean persistControls;
    /**
     * One-shot flag, set on READY and at ad break end, and consumed by the next PLAY to restore
     * visibility and refresh once.
     */
    public boolean resumeAfterAd = false;
    /**
     * True between AD_BREAK_START and AD_BREAK_END; only onBuffer reads it when computing
     * visibility.
     */
    public boolean inAdBreak = false;
    public boolean pendingStart = false;
    public boolean adBreakPending;

    public CastingLiveDataProvider viewModelController;
    /**
     * isLive and isLiveDvr come from time positions in onTime: -1 means live, and anything below
     * -1 means live DVR.
     */
    public boolean isLive = false;
    public boolean isLiveDvr = false;
    public int playlistIndex = 0;
    /**
     * Length of the last playlist received from PLAYLIST; a next item is offered only when this
     * exceeds one.
     */
    public int playlistSize = 0;
    /**
     * Non-null only between setup and teardown. onPlay, onPlaylistComplete and onFullscreen read
     * it, so those events must arrive within that window.
     */
    public PlayerConfig playerConfig;

    // Outputs
    @NonNull
    public final MutableLiveData<Boolean> isPlayButtonVisible = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isPlaying = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> hasNextItem = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isNextVisible = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isRewindVisible = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isBuffering = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isFullscreen = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<String> currentTitle = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isSeekEnabled = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<String> currentDescription = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isMuteEnabled = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isCasting = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> isFullscreenMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdVisible = new MutableLiveData<>();

    @NonNull
    public final PlayerControls dispatcher;
    // Inputs
    public PlayerController playerContext;
    public PlayerApi playerApi;
    public final PlayerEventListener playerState;
    public PlayerSetupEventDispatcher readyEvents;
    public PlaylistEventDispatcher playlistEvents;
    public PlaybackEventDispatcher videoEvents;
    public SeekEventDispatcher seekEvents;
    public AdEventDispatcher adEvents;
    public FullscreenEventDispatcher fullscreenEvents;
    public final CastDispatcher castEvents;

    public PlaybackViewModel(@NonNull UiStateController controller,
                             @NonNull PlayerController playerContext,
                             @NonNull JsPlayerControls dispatcher,
                             @NonNull PlaylistCommands playerApi,
                             @NonNull PlayerSetupEventDispatcher readyEvents,
                             @NonNull ControlsDispatcher controlsEvents,
                             @NonNull PlaybackEventDispatcher videoEvents,
                             @NonNull PlaylistEventDispatcher playlistEvents,
                             @NonNull SeekEventDispatcher seekEvents,
                             @NonNull AdEventDispatcher adEvents,
                             @NonNull FullscreenEventDispatcher fullscreenEvents,
                             @NonNull CastDispatcher castEvents,
                             @NonNull ControlsVisibilityManager visibilityManager,
                             @NonNull UiController uiController,
                             @NonNull PlayerEventListener playerState,
                             @NonNull CastingLiveDataProvider viewModelController) {
        super(controlsEvents, uiController, controller, visibilityManager, playerState);

        this.playerState = playerState;
        this.viewModelController = viewModelController;
        this.playerContext = playerContext;
        this.dispatcher = dispatcher;
        this.playerApi = playerApi;
        this.readyEvents = readyEvents;
        this.videoEvents = videoEvents;
        this.playlistEvents = playlistEvents;
        this.seekEvents = seekEvents;
        this.adEvents = adEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
    }

    @Override
    public void setup(@NonNull PlayerConfig config) {
        super.setup(config);
        // Kept so that later handlers can re-read the seek and mute settings.
        playerConfig = config;

        // Seeds the button and mode flags before any listener can fire; of these, only isAdVisible
        // starts true.
        isPlayButtonVisible.setValue(false);
        isPlaying.setValue(false);

        hasNextItem.setValue(false);
        isNextVisible.setValue(false);
        isLoading.setValue(false);

        isRewindVisible.setValue(false);
        isBuffering.setValue(false);
        isFullscreen.setValue(false);
        isFullscreenMode.setValue(false);
        isAdVisible.setValue(true);


        // Each registration here is paired with a removal in teardown, so a new event type needs
        // both sides updated.
        readyEvents.addListener(SetupEventType.READY, this);
        readyEvents.addListener(SetupEventType.SETUP_ERROR, this);
        videoEvents.addListener(PlaybackEventType.ERROR, this);
        videoEvents.addListener(PlaybackEventType.PLAY, this);
        videoEvents.addListener(PlaybackEventType.PAUSE, this);
        videoEvents.addListener(PlaybackEventType.BUFFER, this);

        playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);

        seekEvents.addListener(SeekEventType.SEEKED, this);
        seekEvents.addListener(SeekEventType.SEEK, this);
        seekEvents.addListener(SeekEventType.TIME, this);

        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);

        fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        castEvents.addListener(CastEventType.CAST, this);

        currentTitle.setValue("");
        currentDescription.setValue("");

        Boolean b;

        // A null config value means the feature was not set and defaults to enabled. Example:
        // seekEnabled null gives true, and seekEnabled false gives false.
        b = config.seekEnabled;
        isSeekEnabled.setValue(b != null ? b : true);

        b = config.muteEnabled;
        isMuteEnabled.setValue(b != null ? b : true);

        persistControls = config.controlsConfig.persistControls;
    }

    @Override
    public void teardown() {
        super.teardown();

        readyEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        readyEvents.removeListener(SetupEventType.READY, this);
        videoEvents.removeListener(PlaybackEventType.PLAY, this);
        videoEvents.removeListener(PlaybackEventType.PAUSE, this);
        videoEvents.removeListener(PlaybackEventType.ERROR, this);
        videoEvents.removeListener(PlaybackEventType.BUFFER, this);

        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);

        seekEvents.removeListener(SeekEventType.SEEK, this);
        seekEvents.removeListener(SeekEventType.SEEKED, this);
        seekEvents.removeListener(SeekEventType.TIME, this);

        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);

        fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        castEvents.removeListener(CastEventType.CAST, this);

        // Handlers that read playerConfig are unregistered by the removals above before it is
        // dropped.
        playerConfig = null;
    }

    @Override
    public void release() {
        super.release();
        // Teardown dereferences the dispatchers nulled here, so it must run first; castEvents is
        // final and stays set.
        playerContext = null;

        playerApi = null;

        videoEvents = null;
        playlistEvents = null;
        seekEvents = null;
        readyEvents = null;
        adEvents = null;
        fullscreenEvents = null;
        viewModelController = null;
    }

    @Override
    public void onReady(@NonNull ReadyEvent event) {
        resetState();
    }

    @Override
    public void onSetupError(@NonNull SetupErrorEvent event) {
        // hasError keeps seek and mute off on later fullscreen changes until the next READY.
        hasError = true;
        resetControls();
    }

    /**
     * Puts every control output into the inactive state used after errors. Visibility follows
     * isControlsVisible, which is true in the ERROR state unless an ad plays or controls are
     * suppressed. All buttons, flags and the ad output go false.
     */
    public void resetControls() {
        setVisibility(isControlsVisible());
        isNextVisible.setValue(false);
        isRewindVisible.setValue(false);
        isBuffering.setValue(false);
        isLoading.setValue(false);
        isPlayButtonVisible.setValue(false);
        isPlaying.setValue(false);
        isCasting.setValue(false);
        hasNextItem.setValue(false);
        isAdVisible.setValue(false);
    }

    @Override
    public void onAdBreakStart(@NonNull AdBreakStartEvent event) {
        // Hides controls at once and marks the break, so buffering during it keeps them hidden.
        inAdBreak = true;
        isAdVisible.setValue(false);
        setVisibility(false);
    }

    @Override
    public void onAdBreakEnd(@NonNull AdBreakEndEvent event) {
        inAdBreak = false;
        // Visibility is not restored here; the next PLAY restores it because resumeAfterAd is now
        // set.
        resumeAfterAd = true;
    }

    /**
     * Pre-start state after READY: errors and suppression are cleared, only the play button and ad
     * output show, and seek and mute stay off until the first PLAY re-derives them from the
     * config. Setting resumeAfterAd makes that first PLAY also recompute visibility and refresh.
     */
    public void resetState() {
        hasError = false;
        suppressed = false;
        pendingStart = true;
        resumeAfterAd = true;
        isPlayButtonVisible.setValue(true);
        isPlaying.setValue(false);
        isLoading.setValue(false);
        isBuffering.setValue(false);
        isNextVisible.setValue(false);
        isRewindVisible.setValue(false);
        hasNextItem.setValue(false);
        isAdVisible.setValue(true);
        isSeekEnabled.setValue(false);
        isMuteEnabled.setValue(false);
        isCasting.setValue(false);

        setVisibility(true);
    }

    @Override
    public void onPlay(@NonNull PlayEvent event) {
        pendingStart = false;
        isAdVisible.setValue(false);
        isPlayButtonVisible.setValue(false);
        isPlaying.setValue(true);
        // Next and rewind stay hidden for pure live streams; live DVR does not set isLive, so they
        // show for it.
        if (!isLive) {
            isNextVisible.setValue(true);
            isRewindVisible.setValue(true);
        }
        isBuffering.setValue(false);
        isLoading.setValue(false);
        hasNextItem.setValue(playlistSize > 1);

        Boolean b;
        b = playerConfig.seekEnabled;
        // Seek and mute follow the config, defaulting to true, and are forced off when the
        // playback controller reports media-track-only. Example: seekEnabled null with a
        // media-track-only item gives false.
        isSeekEnabled.setValue((b != null ? b : true) && !((PlaybackController) playerContext.playbackController).isMediaTrackOnly());
        b = playerConfig.muteEnabled;
        isMuteEnabled.setValue((b != null ? b : true) && !((PlaybackController) playerContext.playbackController).isMediaTrackOnly());
        // The casting output mirrors the player state as read at play time.
        isCasting.setValue(playerState.casting);

        // Runs once after READY or an ad break: controls show unless an ad plays or they are
        // suppressed, and then the inherited refresh runs.
        if (resumeAfterAd) {
            resumeAfterAd = false;
            setVisibility(!(playerState.adPlaying || suppressed));
            refresh();
        }
    }

    @Override
    public void onPause(@NonNull PauseEvent event) {
        // Pausing shows controls unless an ad is playing or controls are suppressed.
        setVisibility(!(playerState.adPlaying || suppressed));
        isPlayButtonVisible.setValue(true);
        isPlaying.setValue(false);
        isBuffering.setValue(false);
        isLoading.setValue(false);
        hasNextItem.setValue(playlistSize > 1);
        if (!isLive) {
            isNextVisible.setValue(true);
            isRewindVisible.setValue(true);
        }
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        pendingStart = false;
        setVisibility(!(playerState.adPlaying || suppressed));
        // Completion sets loading true and hides play, next and rewind. onCast later reads this
        // loading value to keep next and rewind hidden.
        isLoading.setValue(true);
        isPlayButtonVisible.setValue(false);
        isPlaying.setValue(false);
        hasNextItem.setValue(false);
        isNextVisible.setValue(false);
        isRewindVisible.setValue(false);
        isBuffering.setValue(false);
        Boolean b;
        b = playerConfig.seekEnabled;
        // Seek and mute revert to the config value alone, without the media-track-only check used
        // in onPlay.
        isSeekEnabled.setValue((b != null ? b : true));
        b = playerConfig.muteEnabled;
        isMuteEnabled.setValue(b != null ? b : true);
        isAdVisible.setValue(false);
    }

    @Override
    public void onBuffer(@NonNull BufferEvent event) {
        // Unlike pause, buffering also hides controls while inAdBreak is set, even if adPlaying is
        // false.
        setVisibility(!playerState.adPlaying && !suppressed && !inAdBreak);
        isLoading.setValue(false);
        isPlayButtonVisible.setValue(false);
        isPlaying.setValue(false);
        isBuffering.setValue(true);
    }

    @Override
    public void onError(@NonNull ErrorEvent event) {
        hasError = true;
        resetControls();
    }

    @Override
    public void onFullscreen(@NonNull FullscreenEvent event) {
        // Both fullscreen outputs receive the same value.
        isFullscreenMode.setValue(event.getFullscreen());
        isFullscreen.setValue(event.getFullscreen());
        Boolean b;
        b = playerConfig.seekEnabled;
        // Seek and mute are re-derived here and stay off while hasError is set. Example:
        // seekEnabled true after an error gives false until the next READY.
        isSeekEnabled.setValue((b != null ? b : true) && !hasError);
        b = playerConfig.muteEnabled;
        isMuteEnabled.setValue((b != null ? b : true) && !hasError);
    }

    @Override
    public void onPlaylist(@NonNull PlaylistEvent event) {
        // Only the size is kept; it drives hasNextItem in the play, pause and cast handlers.
        playlistSize = event.getPlaylist().size();
    }

    @Override
    public void onPlaylistItem(@NonNull PlaylistItemEvent event) {
        PlaylistItem item = event.getPlaylistItem();
        String title = item.title;
        // A null title or description becomes an empty string, so the text outputs never carry
        // null.
        if (title == null) {
            title = "";
        }

        String description = item.description;
        if (description == null) {
            description = "";
        }

        currentTitle.setValue(title);
        currentDescription.setValue(description);
        playlistIndex = event.getIndex();
        // Clears suppression for the new item without recomputing visibility; the next handler
        // that calls setVisibility applies it.
        suppressed = false;
    }

    @Override
    public void onCast(@NonNull CastEvent event) {
        // Loading is read before it is cleared below. Example: after playlist completion loading
        // is true, so next and rewind stay hidden; otherwise they show.
        boolean loading = isLoading.getValue() != null ? isLoading.getValue() : false;

        hasNextItem.setValue(playlistSize > 1);
        isNextVisible.setValue(!loading);

        isRewindVisible.setValue(!loading);
        isLoading.setValue(false);
        isPlayButtonVisible.setValue(false);

        isPlaying.setValue(false);

        // An active cast shows buffering; when the cast is inactive, the play button shows
        // instead.
        isBuffering.setValue(true);
        if (!event.isActive()) {
            isPlayButtonVisible.setValue(true);
            isPlaying.setValue(false);
            isBuffering.setValue(false);
        }
        // Visibility then follows isControlsVisible, which counts casting as a reason to show
        // controls.
        setVisibility(isControlsVisible());
    }

    @Override
    public void onSeek(SeekEvent event) {
        // A null checker counts as no connected session. Seeking hides controls unless a cast
        // session is connected, in which case visibility is left to other handlers.
        CastConnectionChecker castAvailability = playerContext.castAvailability;
        if (castAvailability == null || !castAvailability.isSessionConnected()) {
            setVisibility(false);
        }
    }

    @Override
    public void onSeeked(SeekedEvent event) {
        CastConnectionChecker castAvailability = playerContext.castAvailability;
        if (castAvailability == null || !castAvailability.isSessionConnected()) {
            setVisibility(true);
        }
    }

    @Override
    public void onTime(TimeEvent event) {
        // Positions of -1 and below are live markers. If the flag a position implies is already
        // set, nothing changes, so the buttons are not rewritten on every tick.
        if ((event.getPosition() == -1 && isLive) || (event.getPosition() < -1 && isLiveDvr)) {
            // Already in this state
            return;
        }

        // Example: position -5 sets isLiveDvr and shows next and rewind, then fails the -1 check
        // below, which clears isLive. Position 10 clears both flags without touching the buttons.
        if (event.getPosition() < -1) {
            // Live DVR
            isLiveDvr = true;
            isNextVisible.setValue(true);
            isRewindVisible.setValue(true);
        } else {
            isLiveDvr = false;
        }

        // Example: position -1 has already cleared isLiveDvr above, then sets isLive and hides
        // next and rewind. onPlay and onPause will not show them again while isLive holds.
        if (event.getPosition() == -1) {
            // Pure live
            isLive = true;
            isNextVisible.setValue(false);
            isRewindVisible.setValue(false);
        } else {
            isLive = false;
        }
    }

    @Override
    public void setSuppressed(boolean suppressed) {
        // A call with the unchanged value is ignored, so visibility is recomputed only on a real
        // change.
        if (this.suppressed == suppressed) {
            return;
        }

        this.suppressed = suppressed;
        setVisibility(isControlsVisible());
    }

    /**
     * Controls show in BUFFERING, ERROR, PAUSED or COMPLETE, or while casting, but never while an
     * ad plays or controls are suppressed. Example: PLAYING without casting gives false, and
     * PAUSED with an ad playing also gives false.
     */
    public boolean isControlsVisible() {
        return (playerState.state == PlayerState.BUFFERING || playerState.state == PlayerState.ERROR || playerState.casting || playerState.state == PlayerState.PAUSED || playerState.state == PlayerState.COMPLETE)
                && !(playerState.adPlaying || suppressed);
    }
}
