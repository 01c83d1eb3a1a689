/*
 * Keeps the control bar's LiveData in step with player events and turns control bar actions into
 * player calls. setup registers this object with each of its event dispatchers, the related feed,
 * the cue registry and the settings menu's visibility, then seeds every LiveData with a starting
 * value; teardown removes the same registrations, and release drops the dispatcher references, so
 * calls must come in the order setup, teardown, release. Event callbacks write position, stream
 * type, caption, playlist and fullscreen state into the LiveData fields, and several pass a
 * computed flag to setVisibility. Flags such as awaitingPlayStart, suppressed, playlistIndex and
 * captionsTrackIndex carry state from one callback to the next. q0, G0 and setFullscreen send
 * commands to the playback controller, the subtitle provider or the player core.
 */
package com.jwplayer.ui.c;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.EventType2;
import com.jwplayer.events.listeners.SeekRangeEvent;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerBundle;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.thumbnails.ThumbnailManager;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.PlayerUiManager;
import com.jwplayer.ui.UiController;
import com.jwplayer.ui.state.StreamType;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.viewmodel.BaseMenuViewModel;
import com.jwplayer.ui.viewmodel.SettingsMenuViewModelImpl;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.BufferDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CaptionDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.VolumeEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.BufferEventType;
import com.longtailvideo.jwplayer.event.types.CaptionsEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.event.types.VolumeEventType;
import com.longtailvideo.jwplayer.playback.PlaybackController;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;
import com.longtailvideo.jwplayer.player.notify.PlayerHostHolder;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.related.events.RelatedItemEvent;
import com.longtailvideo.jwplayer.related.events.RelatedListEvent;
import app.functions3.CallbackDispatcher;
import cast.RemoteActionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides player state to the view and dispatches user events back to the player.
 */
public final class h extends BaseMenuViewModel implements
    ControlbarViewModel,
    RelatedFeedController.RelatedFeedListener,
    VideoPlayerEvents.OnSeekListener,
    VideoPlayerEvents.OnTimeListener,
    VideoPlayerEvents.OnBufferChangeListener,
    VideoPlayerEvents.OnMuteListener,
    VideoPlayerEvents.OnReadyListener,
    VideoPlayerEvents.OnPlaylistItemListener,
    VideoPlayerEvents.OnPlaylistListener,
    VideoPlayerEvents.OnFullscreenListener,
    VideoPlayerEvents.OnSetupErrorListener,
    VideoPlayerEvents.OnCaptionsChangedListener,
    VideoPlayerEvents.OnCaptionsListListener,
    VideoPlayerEvents.OnFirstFrameListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnPlaylistCompleteListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPlaybackRateChangedListener,
    VideoPlayerEvents.OnSeekedListener,
    VideoPlayerEvents.OnBufferListener,
    com.longtailvideo.jwplayer.f.a.c_2.b_2,
    AdvertisingEvents.OnAdBreakStartListener,
    AdvertisingEvents.OnAdBreakEndListener,
    EventListeners.SeekRangeListener,
    JWPlayer.PlayerInitializationListener {

  // General player interactions
  @NonNull
  public final JsPlayerControls playbackController;
  /**
   * Assigned from playerCore.playerModel in the constructor, not from the playerModel argument;
   * its adPlaying, state and casting fields drive the visibility decisions.
   */
  @NonNull public final PlayerEventListener playerModel;
  @NonNull
  public final PlayerHostHolder stateHolder;
  /**
   * Holds the listener list that setup joins and teardown leaves; release sets it to null.
   */
  public RelatedFeedController playbackListeners;

  // JS player API interactions
  public PlaylistEventDispatcher playlistEvents;
  public VolumeEventDispatcher muteEvents;
  public SeekEventDispatcher seekEvents;
  public PlayerSetupEventDispatcher setupEvents;
  public AdEventDispatcher adBreakEvents;
  public SeekRangeEventDispatcher seekRangeEvents;

  // Settings
  public final SettingsMenuViewModelImpl settingsMenuViewModel;
  public final PlayerUiManager.SettingsMenuController uiBus;
  public final PlayerUiManager.ChaptersDataSource chaptersLiveDataProvider;

  // live data
  public final MutableLiveData duration = new MutableLiveData();
  public final MutableLiveData isMuted = new MutableLiveData();
  public final MutableLiveData position = new MutableLiveData();
  public final MutableLiveData hasCaptionTracks = new MutableLiveData();
  public final MutableLiveData isCaptionsEnabled = new MutableLiveData();
  public final MutableLiveData isPlaybackEnabled = new MutableLiveData();
  public final MutableLiveData liveState = new MutableLiveData();
  public final MutableLiveData dvrState = new MutableLiveData();
  public final MutableLiveData streamType = new MutableLiveData();
  public final MutableLiveData atLiveEdge = new MutableLiveData();
  public final MutableLiveData isPlaylistNavigable = new MutableLiveData();
  public final MutableLiveData isNextUpVisible = new MutableLiveData();
  public final MutableLiveData isCastEnabled = new MutableLiveData();
  public final MutableLiveData isSeekbarVisible = new MutableLiveData();
  public final MutableLiveData isControlsShown = new MutableLiveData();
  public final MutableLiveData isFullscreen = new MutableLiveData();
  public final MutableLiveData bufferPercent = new MutableLiveData();
  public final MutableLiveData cueMarkers = new MutableLiveData();
  public final MutableLiveData thumbnailMode = new MutableLiveData();
  public final MutableLiveData qualityLevels = new MutableLiveData();
  public final MutableLiveData captionsList = new MutableLiveData();
  public final MutableLiveData playbackRate = new MutableLiveData();
  public final MutableLiveData seekRange = new MutableLiveData();
  public final MutableLiveData isErrorShown = new MutableLiveData();
  public final MutableLiveData isSeeking = new MutableLiveData();
  public final MutableLiveData itemTitle = new MutableLiveData();
  public final MutableLiveData itemDescription = new MutableLiveData();

  /**
   * Set true on ready and on ad break start, and cleared by the first play event after that; while
   * it is true, buffering keeps the controls hidden and the play handler recomputes visibility.
   */
  public boolean awaitingPlayStart = false;
  /**
   * Index of the current playlist item; G compares it with each new item's index to decide whether
   * to zero duration and position.
   */
  public int playlistIndex = 0;
  public final CallbackDispatcher dispatcher;
  public final Handler mainHandler;
  public final ThumbnailManager settings;
  public PlaybackEventDispatcher videoEvents;
  /**
   * Set from the playlist event; with playlistIndex it decides whether a next item exists.
   */
  public int playlistSize = 0;
  public CaptionDispatcher captionsEvents;
  public BufferDispatcher bufferEvents;
  /**
   * Current caption track, where 0 is treated as captions off; written by V and h0, and read by G0
   * to choose the next track.
   */
  public int captionsTrackIndex = 0;
  public PlayerBundle subtitleController;
  /**
   * Set true on the first frame and cleared on ready, error and a new playlist.
   */
  public boolean firstFrameReceived = false;
  public final FullscreenEventDispatcher fullscreenEvents;
  /**
   * Null until onPlayerInitialized runs.
   */
  public JWPlayer player;
  public PlayerController playerCore;
  /**
   * Copied from config.uiConfig.hasChapters in setup.
   */
  public boolean showControls;
  /**
   * Copied from config.uiConfig.hasMenu in setup.
   */
  public boolean showNextUp;
  /**
   * Any value other than Boolean.TRUE, including null, clears the suppressed state, so only an
   * explicitly visible menu hides the controls.
   */
  private final Observer<Object> menuObserver =
      isMenuVisible -> setSuppressed(Boolean.TRUE.equals(isMenuVisible));

  public h(
      Handler mainHandler,
      @NonNull UiStateController uiStateController,
      @NonNull PlayerController playerCore,
      @NonNull JsPlayerControls playbackController,
      PlaylistCommands playlistCommands,
      RelatedFeedController playbackListeners,
      PlayerSetupEventDispatcher setupEvents,
      PlaybackEventDispatcher videoEvents,
      PlaylistEventDispatcher playlistEvents,
      VolumeEventDispatcher muteEvents,
      FullscreenEventDispatcher fullscreenEvents,
      SeekEventDispatcher seekEvents,
      CaptionDispatcher captionsEvents,
      BufferDispatcher bufferEvents,
      ControlsDispatcher controlsDispatcher,
      PlayerHostHolder stateHolder,
      AdEventDispatcher adBreakEvents,
      CallbackDispatcher dispatcher,
      PlayerUiManager.SettingsMenuController uiBus,
      SettingsMenuViewModelImpl settingsMenuViewModel,
      ControlsVisibilityManager visibilityManager,
      UiController uiController,
      ThumbnailManager settings,
      SeekRangeEventDispatcher seekRangeEvents,
      PlayerEventListener playerModel,
      PlayerUiManager.ChaptersDataSource chaptersLiveDataProvider,
      PlayerBundle subtitleController) {
    // The playerModel argument is used only here; the field below takes the player core's model.
    super(controlsDispatcher, uiController, uiStateController, visibilityManager, playerModel);
    this.videoEvents = videoEvents;
    this.playlistEvents = playlistEvents;
    this.muteEvents = muteEvents;
    this.fullscreenEvents = fullscreenEvents;
    this.seekEvents = seekEvents;
    this.captionsEvents = captionsEvents;
    this.bufferEvents = bufferEvents;
    this.setupEvents = setupEvents;
    this.stateHolder = stateHolder;
    this.adBreakEvents = adBreakEvents;
    this.playerCore = playerCore;
    this.playerModel = this.playerCore.playerModel;
    this.playbackController = playbackController;
    this.playbackListeners = playbackListeners;
    this.dispatcher = dispatcher;
    this.uiBus = uiBus;
    this.settingsMenuViewModel = settingsMenuViewModel;
    this.mainHandler = mainHandler;
    this.settings = settings;
    this.seekRangeEvents = seekRangeEvents;
    this.chaptersLiveDataProvider = chaptersLiveDataProvider;
    this.subtitleController = subtitleController;
  }

  @Override
  public final void setup(PlayerConfig config) {
    // The base setup runs first, so the values seeded below override whatever it may have set on
    // shared state.
    super.setup(config);
    // Title and description start as empty strings, never null, matching what G writes when an
    // item has no title or description.
    itemTitle.setValue("");
    itemDescription.setValue("");

    // Makes onListLoaded and onItemChanged receive related feed results.
    playbackListeners.listeners.add(this);

    setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
    setupEvents.addListener(SetupEventType.READY, this);
    videoEvents.addListener(PlaybackEventType.FIRST_FRAME, this);
    videoEvents.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
    videoEvents.addListener(PlaybackEventType.PLAY, this);
    videoEvents.addListener(PlaybackEventType.BUFFER, this);
    videoEvents.addListener(PlaybackEventType.PAUSE, this);
    videoEvents.addListener(PlaybackEventType.ERROR, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    muteEvents.addListener(VolumeEventType.MUTE, this);
    fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
    seekEvents.addListener(SeekEventType.SEEKED, this);
    seekEvents.addListener(SeekEventType.SEEK, this);
    seekEvents.addListener(SeekEventType.TIME, this);
    captionsEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
    captionsEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);
    adBreakEvents.addListener(AdEventType.AD_BREAK_START, this);
    adBreakEvents.addListener(AdEventType.AD_BREAK_END, this);
    seekRangeEvents.addListener(EventType2.SEEK_RANGE, this);

    // Get initial conditions
    List playlistItems = config.playlist;
    // Duration and position start at 0, which updateTimeState treats as VOD until the first time
    // event arrives.
    duration.setValue(0D);
    position.setValue(0D);
    // A null config.mute starts the player unmuted.
    isMuted.setValue(config.mute != null ? config.mute : false);
    hasCaptionTracks.setValue(false);
    isCaptionsEnabled.setValue(false);
    isPlaybackEnabled.setValue(false);
    isFullscreen.setValue(false);
    liveState.setValue(false);
    dvrState.setValue(false);
    // Navigable only when the configured playlist holds two or more items; a null playlist gives
    // false.
    isPlaylistNavigable.setValue((playlistItems != null) && (playlistItems.size() > 1));
    isNextUpVisible.setValue(false);
    isCastEnabled.setValue(false);
    // Note that these two flags and isSeekbarVisible are each read from a differently named
    // uiConfig field.
    showControls = config.uiConfig.hasChapters;
    showNextUp = config.uiConfig.hasMenu;
    isSeekbarVisible.setValue(config.uiConfig.hasPlaylist);
    isControlsShown.setValue(false);
    // The settings menu observer is registered on the main thread. When setup runs on another thread
    // the registration is posted to mainHandler, so it happens after the rest of this method has
    // finished.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.settingsMenuViewModel.visibleData.observeForever(menuObserver);
    } else {
      mainHandler.post(() -> this.settingsMenuViewModel.visibleData.observeForever(menuObserver));
    }
    // Stays UNKNOWN until updateTimeState sets LIVE, DVR or VOD.
    streamType.setValue(StreamType.UNKNOWN);
    // Added here and removed in teardown. Every registration in setup has a matching removal there.
    this.playerCore.listenerRegistry.cues.add(this);
    // Cleared together with captionsTrackIndex so a reused view model shows no stale caption
    // state.
    captionsList.setValue(null);
    playbackRate.setValue(null);
    captionsTrackIndex = 0;
  }

  @Override
  public final void teardown() {
    // Runs before the removals; the dispatcher fields must still be set, so teardown has to come
    // before release.
    super.teardown();
    // This must stay the mirror of setup. A listener added there but not removed here stays attached
    // after teardown.
    setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
    setupEvents.removeListener(SetupEventType.READY, this);
    videoEvents.removeListener(PlaybackEventType.FIRST_FRAME, this);
    videoEvents.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
    videoEvents.removeListener(PlaybackEventType.PLAY, this);
    videoEvents.removeListener(PlaybackEventType.BUFFER, this);
    videoEvents.removeListener(PlaybackEventType.PAUSE, this);
    videoEvents.removeListener(PlaybackEventType.ERROR, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    muteEvents.removeListener(VolumeEventType.MUTE, this);
    fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
    seekEvents.removeListener(SeekEventType.SEEK, this);
    seekEvents.removeListener(SeekEventType.SEEKED, this);
    seekEvents.removeListener(SeekEventType.TIME, this);
    captionsEvents.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
    captionsEvents.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    bufferEvents.removeListener(BufferEventType.BUFFER_CHANGE, this);
    adBreakEvents.removeListener(AdEventType.AD_BREAK_START, this);
    adBreakEvents.removeListener(AdEventType.AD_BREAK_END, this);
    seekRangeEvents.removeListener(EventType2.SEEK_RANGE, this);
    this.playerCore.listenerRegistry.cues.remove(this);
    playbackListeners.listeners.remove(this);
    // Removal follows the same thread rule as in setup: direct on the main thread, otherwise
    // posted to mainHandler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.settingsMenuViewModel.visibleData.removeObserver(menuObserver);
    } else {
      mainHandler.post(() -> this.settingsMenuViewModel.visibleData.removeObserver(menuObserver));
    }
  }

  @Override
  public final void release() {
    // After this, any event handler that reaches playerCore, subtitleController or a dispatcher
    // would fail on null, which is why listeners are removed in teardown first.
    super.release();
    videoEvents = null;
    playlistEvents = null;
    muteEvents = null;
    seekEvents = null;
    captionsEvents = null;
    bufferEvents = null;
    setupEvents = null;
    adBreakEvents = null;
    seekRangeEvents = null;
    playerCore = null;
    subtitleController = null;
    playbackListeners = null;
  }

  @Override
  public final void onPlayerInitialized(JWPlayer jwPlayer) {
    // Stores the player handed over once initialization is complete.
    player = jwPlayer;
  }

  // Related feed callbacks

  @Override
  public final void onListLoaded(RelatedListEvent feed) {
    // onListLoaded and onItemChanged only ever turn navigation on and never back off.
    if (feed.items != null) {
      // A loaded list with items, even an empty one, enables navigation; only a null list leaves
      // it unchanged.
      isPlaylistNavigable.setValue(true);
    }
  }

  @Override
  public final void onItemChanged(RelatedItemEvent ad) {
    // A later playlist event (C0) can set the flag back to false.
    if (ad.item != null) {
      isPlaylistNavigable.setValue(true);
    }
  }

  // Subscribe event methods

  @Override
  public final void b(SeekedEvent event) {
    // Reuses the stored duration because a seeked event carries only a position; a missing
    // duration counts as 0.
    Double durationValue = (Double) duration.getValue();
    double currentDuration = durationValue == null ? 0 : durationValue;
    // Passing the stored duration keeps stream type and live edge consistent with the last time
    // event.
    updateTimeState(event.b, currentDuration);
    CastConnectionChecker caster = playerCore.castAvailability;
    // isSeeking is updated only when there is no cast checker or its session is not connected.
    // Otherwise the flag is left as it was.
    if (caster == null || !caster.isSessionConnected()) {
      isSeeking.setValue(false);
    }
    // After a seek ends the controls are asked to show.
    setVisibility(true);
  }

  /**
   * Mirrors the player's mute flag directly into isMuted.
   */
  @Override public final void Y(MuteEvent event) {
    isMuted.setValue(event.b);
  }

  /**
   * Does nothing unless dvrState is true and a seek range is known, for example with range.end =
   * 3600 it seeks to 3600.
   */
  @Override public final void q0() {
    // In DVR mode, seek to the end of the seekable range
    if (dvrState.getValue() != null) {
      SeekRange range = (SeekRange) seekRange.getValue();
      // The outer null check guards this unboxing of dvrState.
      if ((Boolean) dvrState.getValue() && range != null) {
        playbackController.seek(range.end);
      }
    }
  }

  @Override
  public final void L(ReadyEvent event) {
    // Marks that the next play event must recompute visibility, and hides the controls while
    // waiting for it.
    awaitingPlayStart = true;
    firstFrameReceived = false;

    setVisibility(false);
  }

  @Override public final void N(AdBreakStartEvent event) {
    // An ad break also defers visibility until the next play event.
    awaitingPlayStart = true;
  }

  @Override
  public final void s(SeekEvent event) {
    // Same cast-session rule as in b: with a connected cast session the seeking flag is left
    // unchanged.
    CastConnectionChecker caster = playerCore.castAvailability;
    if (caster == null || !caster.isSessionConnected()) {
      isSeeking.setValue(true);
    }
  }

  @Override
  public final void x(TimeEvent event) {
    updateTimeState(event.b, event.c);
  }

  /**
   * Classifies the stream from dur and publishes duration, a normalized position and the live edge
   * flag; both time events and seeked events route through here.
   */
  public final void updateTimeState(double currentPos, double dur) {
    // Exactly -1 marks a live stream without DVR.
    if (dur == -1.0D) { // LIVE
      liveState.setValue(true);
      dvrState.setValue(false);
      streamType.setValue(StreamType.LIVE);
    } else if (dur < -1) { // LIVE with DVR
      dvrState.setValue(true);
      liveState.setValue(false);
      streamType.setValue(StreamType.DVR);
    } else {
      streamType.setValue(StreamType.VOD);
      liveState.setValue(false);
      dvrState.setValue(false);
    }
    // The raw duration is stored, so DVR streams keep their negative value in duration.
    duration.setValue(dur);
    // 30 second default just in case seek range is unavailable
    SeekRange range = (SeekRange) this.seekRange.getValue();
    // With range.end = 30, any position of 30 or more counts as the live edge, even for VOD, because
    // atLiveEdge only tests the position here.
    long liveEdge = range != null ? range.end : 30L;
    // A negative position is shifted by the window length: with dur = -120 and currentPos = -30,
    // the stored position is 90.
    if (currentPos < 0) {
      currentPos += Math.abs(dur);
    }
    // Published after normalization, so observers never see the negative value.
    position.setValue(currentPos);
    // At the live edge for live streams, or once the position reaches the end of the seekable range.
    atLiveEdge.setValue(dur == -1.0D || currentPos >= liveEdge);
  }

  @Override public final void b0(PlaybackRateChangedEvent playbackRateChangedEvent) {
    // Forwards the new rate as reported by the event.
    playbackRate.setValue(playbackRateChangedEvent.b);
  }

  @Override
  public final void m(ErrorEvent event) {
    // Clears the first frame flag before showing the error state.
    firstFrameReceived = false;
    showError();
  }

  @Override public final void C0(PlaylistEvent event) {
    firstFrameReceived = false;
    // Stores the item count for updateNextUpVisibility; one item or none turns navigation off even
    // if the related feed turned it on earlier.
    playlistSize = event.b.size();
    if (event.b.size() > 1) {
      isPlaylistNavigable.setValue(true);
    } else {
      isPlaylistNavigable.setValue(false);
    }
  }

  @Override
  public final void G(PlaylistItemEvent event) {
    // Cue markers reset for every item; d0 fills them again once cue data arrives.
    cueMarkers.setValue(new ArrayList<>());

    // Only a change of index zeroes duration and position, so reloading the same index keeps the
    // last times.
    if (playlistIndex != event.b) {
      duration.setValue(0D);
      position.setValue(0D);
    }
    // Thumbnail mode ends at 103 if any caption track of the item has kind THUMBNAILS, otherwise
    // it stays 101.
    playlistIndex = event.b;
    // 101 by default, 103 when the item has a thumbnails track
    thumbnailMode.setValue(101);

    if (event.c.getCaptions() != null) {
      for (Caption caption: event.c.getCaptions()) {
        if (caption.getKind().equals(CaptionType.THUMBNAILS)) {
          thumbnailMode.setValue(103);
        }
      }
    }

    // Caption, playback and error state reset so the new item starts without the previous item's
    // tracks or error overlay.
    captionsList.setValue(null);
    hasCaptionTracks.setValue(false);
    isPlaybackEnabled.setValue(false);
    isErrorShown.setValue(false);
    // Reads the rate from the event's player instead of waiting for a rate change event.
    playbackRate.setValue(event.getPlayer().getPlaybackRate());
    if (event.c.getCaptions() != null) {
      for (Caption caption: event.c.getCaptions()) {
        if (caption.getKind() == CaptionType.THUMBNAILS) {
          thumbnailMode.setValue(103);
        }
      }
    }
    // A null title or description becomes an empty string.
    String title = event.c.title == null ? "" : event.c.title;
    String description = event.c.description == null ? "" : event.c.description;
    itemTitle.setValue(title);
    itemDescription.setValue(description);
  }

  @Override public final void I0(FirstFrameEvent event) {
    // Asks the JS player for its cue list as JSON; the converted markers reach the UI through d0.
    playerCore.bridge.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true); // Grab Cue Data
    firstFrameReceived = true;
  }

  @Override
  public final void onPlaylistComplete(PlaylistCompleteEvent event) {
    // The controls show when the playlist ends unless an ad is playing or the controls are
    // suppressed.
    setVisibility(!(playerModel.adPlaying || suppressed));
  }

  @Override
  public final void j0(PauseEvent event) {
    // Same rule as on playlist completion, then the next up flag is refreshed for the new state.
    setVisibility(!(playerModel.adPlaying || suppressed));
    updateNextUpVisibility();
  }

  @Override
  public final void n0(BufferEvent event) {
    // Buffering shows the controls only after the first play since ready or ad break start.
    setVisibility(!awaitingPlayStart);
  }

  @Override
  public final void e(BufferChangeEvent event) {
    // A value of -1 in event.d skips the update, keeping the last percentage.
    if (event.d != -1.0D) {
      // Product of event.b and event.d divided by 100, truncated and made positive: b = 50 and d =
      // 120 give 60.
      Integer percent = Math.abs((Double.valueOf(event.b*event.d/100).intValue()));
      bufferPercent.setValue(percent);
    }
  }

  @Override
  public final void m0(PlayEvent event) {
    // Keeps the controls pinned when the playback controller reports a media-track-only item.
    uiController.setKeepVisible(((PlaybackController) playerCore.playbackController).isMediaTrackOnly());
    updateNextUpVisibility();
    // Only the first play after ready or an ad break start changes visibility; later play events
    // leave it as it is.
    if (awaitingPlayStart) {
      awaitingPlayStart = false;
      setVisibility(!(playerModel.adPlaying || suppressed));
    }
  }

  @Override
  public final void r(FullscreenEvent event) {
    // Fullscreen changes also change whether the next item indicator can show.
    isFullscreen.setValue(event.b);
    updateNextUpVisibility();
  }

  @Override
  public final void G0() {
    // Toggles between tracks 0 and 1: index 0 becomes 1 and any other index, such as 3, becomes 0.
    int newTrackIndex;
    if (captionsTrackIndex == 0) {
      newTrackIndex = 1;
    } else {
      newTrackIndex = 0;
    }
    // captionsTrackIndex is not changed here; it follows later through the captions changed or
    // list events.
    subtitleController.components.activeProvider.setSubtitlesTrack(newTrackIndex);
    CastConnectionChecker caster = subtitleController.castController;
    // The new index is copied to the cast session only when subtitleController.castController is
    // present and its session is connected.
    if (caster != null && caster.isSessionConnected()) {
      CastPlayer castSession = caster.castPlayer;
      // The chosen index is written into the cast player's track state before the remote action
      // task is posted to its handler.
      castSession.trackState.selectedIndex = newTrackIndex;
      castSession.handler.post(new RemoteActionTask(castSession, 1));
    }
  }

  public final void updateNextUpVisibility() {
    // A next item exists when the index is below the last one: index 2 of 3 items gives false,
    // index 1 gives true.
    boolean hasNext = playlistIndex < playlistSize - 1;
    Boolean fullscreen = (Boolean) isFullscreen.getValue();
    boolean isFullscreen = fullscreen != null ? fullscreen : false;
    // Shown only in fullscreen with a next item; the result is written to isControlsShown.
    Boolean display = isFullscreen && hasNext;
    isControlsShown.setValue(display);
  }

  @Override
  public final void V(CaptionsListEvent event) {
    // The full list is published as given, and captionsTrackIndex follows the event's selected
    // index.
    List captionsList = event.b;
    this.captionsList.setValue(captionsList);
    captionsTrackIndex = event.c;
    // Two or more entries count as having caption tracks: 3 entries with index 0 give
    // hasCaptionTracks true and isCaptionsEnabled false; one entry sets hasCaptionTracks false and
    // leaves isCaptionsEnabled as it was.
    if (captionsList.size() >= 2) {
      hasCaptionTracks.setValue(true);
      Boolean enabled = captionsTrackIndex > 0;
      isCaptionsEnabled.setValue(enabled);
    } else {
      hasCaptionTracks.setValue(false);
    }
  }

  @Override
  public final void h0(CaptionsChangedEvent event) {
    // Any index above 0 counts as captions on.
    captionsTrackIndex = event.b;
    Boolean enabled = captionsTrackIndex > 0;
    isCaptionsEnabled.setValue(enabled);
  }

  @Override public final void p(SetupErrorEvent event) {
    // Setup errors share the playback error path.
    showError();
  }

  public final void showError() {
    setVisibility(!(playerModel.adPlaying || suppressed));
    // Pins the controls so the error stays visible.
    uiController.setKeepVisible(true);
    // Stays true until the next playlist item resets it in G.
    isErrorShown.setValue(true);
  }

  /**
   * The next four accessors return the backing LiveData themselves, so observers see every later
   * update.
   */
  @Override public final MutableLiveData A0() {
    return dvrState;
  }

  @Override public final MutableLiveData isLive() {
    return liveState;
  }

  @Override public final MutableLiveData h() {
    return seekRange;
  }

  @Override public final MutableLiveData w0() {
    return atLiveEdge;
  }

  /**
   * Sends the request to the player core, then lets the base class refresh its state.
   */
  public final void setFullscreen(boolean fullscreen) {
    playerCore.setFullscreen(fullscreen);
    refresh();
  }

  /**
   * Converts percentage-based cue positions to seconds using the current duration.
   */
  @Override
  public final void d0(List cuesResult) {
    // Converts with the duration known when cues arrive; if it is still missing or 0, every
    // percentage becomes 0.0 seconds.
    Double durationValue = (Double) duration.getValue();
    double totalDuration = durationValue != null ? durationValue : 0.0;
    // Works on a copy, so the caller's list is not modified.
    List<CueMarker> newMarkers = new ArrayList<>(cuesResult);
    for(int i = 0; i < newMarkers.size(); i++) {
      CueMarker cueMarker = newMarkers.get(i);
      String startV = cueMarker.a;
      String endV = cueMarker.b;
      // Only markers whose start is a percentage are rebuilt; others keep their start and end as
      // given.
      if(startV.contains("%")) {
          // A start of "25%" with a duration of 200 becomes 50.0 seconds.
          double startSeconds = Double.parseDouble(cueMarker.a.replace("%", "")) * totalDuration / 100;
        String endSeconds = endV;
          // A null end, or one without "%", is kept unchanged; "50%" with a duration of 200
          // becomes "100.0".
          if(endSeconds != null && endSeconds.contains("%")) {
            double endSec = Double.parseDouble(endSeconds.replace("%", "")) * totalDuration / 100;
            endSeconds = String.valueOf(endSec);
          }
          // The rebuilt marker keeps its other two fields and stores both times as strings of
          // seconds.
          newMarkers.set(i, new CueMarker(String.valueOf(startSeconds), endSeconds, cueMarker.c, cueMarker.d));
      }
    }
    // Replaces the empty list set by G for the current item.
    cueMarkers.setValue(newMarkers);
  }

  @Override
  public final void onSeekRange(SeekRangeEvent seekRangeEvent) {
    // The stored range feeds the DVR seek in q0 and the live edge test in updateTimeState.
    seekRange.setValue(seekRangeEvent.b);
  }

  @Override public final void setSuppressed(boolean hidden) {
    // Repeated values return early, so visibility is recomputed only on an actual change.
    if (suppressed == hidden) {
      return;
    }

    // Stored before the visibility test below, which reads the new value.
    suppressed = hidden;
    // Shown only in the states below, and never while an ad plays or the controls are hidden
    setVisibility((((PlaybackController) playerCore.playbackController).isMediaTrackOnly() || (playerModel.state == PlayerState.ERROR) || (playerModel.state == PlayerState.PAUSED) || (playerModel.state == PlayerState.BUFFERING) || (playerModel.casting) || (playerModel.state == PlayerState.COMPLETE)) && !(playerModel.adPlaying || suppressed));
  }

}
