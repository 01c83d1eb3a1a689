package com.jwplayer.ui.c;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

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
import app.functions3.CallbackDispatcher;
import cast.RemoteActionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides player state to the view and dispatches user events back to the player.
 */
public final class h extends b_2 implements
    ControlbarViewModel,
    com.longtailvideo.jwplayer.n.d_2.b_2,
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
    com.jwplayer.d.a.a.a_2.b_2,
    JWPlayer.PlayerInitializationListener {

  // General player interactions
  @NonNull
  public final com.jwplayer.b.e_2 playbackController;
  @NonNull public final com.longtailvideo.jwplayer.f.l_2 playerModel;
  @NonNull
  public final com.longtailvideo.jwplayer.f.c.b_2 stateHolder;
  public com.longtailvideo.jwplayer.n.d_2 playbackListeners;

  // JS player API interactions
  public com.longtailvideo.jwplayer.f.a.a.o playlistEvents;
  public com.longtailvideo.jwplayer.f.a.a.u_2 muteEvents;
  public com.longtailvideo.jwplayer.f.a.a.s_2 seekEvents;
  public com.longtailvideo.jwplayer.f.a.a.j_2 setupEvents;
  public com.longtailvideo.jwplayer.f.a.a.a_2 adBreakEvents;
  public com.longtailvideo.jwplayer.f.a.a.k_2 seekRangeEvents;

  // Settings
  public final l_2 settingsMenuViewModel;
  public final com.jwplayer.ui.l_2 uiBus;
  public final com.jwplayer.ui.m_2 chaptersLiveDataProvider;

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

  public boolean awaitingPlayStart = false;
  public int playlistIndex = 0;
  public final CallbackDispatcher dispatcher;
  public final Handler mainHandler;
  public final com.jwplayer.e.c_2 settings;
  public com.longtailvideo.jwplayer.f.a.a.n_2 videoEvents;
  public int playlistSize = 0;
  public com.longtailvideo.jwplayer.f.a.a.d_2 captionsEvents;
  public com.longtailvideo.jwplayer.f.a.a.c_2 bufferEvents;
  public int captionsTrackIndex = 0;
  public com.jwplayer.b.d_2 subtitleController;
  public boolean firstFrameReceived = false;
  public final com.longtailvideo.jwplayer.f.a.a.r_2 fullscreenEvents;
  public JWPlayer player;
  public com.longtailvideo.jwplayer.f.v_2 playerCore;
  public boolean showControls;
  public boolean showNextUp;

  public h(
      Handler mainHandler,
      @NonNull com.jwplayer.ui.b.c_2 uiStateController,
      @NonNull com.longtailvideo.jwplayer.f.v_2 playerCore,
      @NonNull com.jwplayer.b.f playbackController,
      com.longtailvideo.jwplayer.player.b.a_2 playlistCommands,
      com.longtailvideo.jwplayer.n.d_2 playbackListeners,
      com.longtailvideo.jwplayer.f.a.a.j_2 setupEvents,
      com.longtailvideo.jwplayer.f.a.a.n_2 videoEvents,
      com.longtailvideo.jwplayer.f.a.a.o playlistEvents,
      com.longtailvideo.jwplayer.f.a.a.u_2 muteEvents,
      com.longtailvideo.jwplayer.f.a.a.r_2 fullscreenEvents,
      com.longtailvideo.jwplayer.f.a.a.s_2 seekEvents,
      com.longtailvideo.jwplayer.f.a.a.d_2 captionsEvents,
      com.longtailvideo.jwplayer.f.a.a.c_2 bufferEvents,
      com.longtailvideo.jwplayer.f.a.a.f controlsDispatcher,
      com.longtailvideo.jwplayer.f.c.b_2 stateHolder,
      com.longtailvideo.jwplayer.f.a.a.a_2 adBreakEvents,
      CallbackDispatcher dispatcher,
      com.jwplayer.ui.l_2 uiBus,
      l_2 settingsMenuViewModel,
      com.jwplayer.ui.b_2 visibilityManager,
      com.jwplayer.ui.g_2 uiController,
      com.jwplayer.e.c_2 settings,
      com.longtailvideo.jwplayer.f.a.a.k_2 seekRangeEvents,
      com.longtailvideo.jwplayer.f.l_2 playerModel,
      com.jwplayer.ui.m_2 chaptersLiveDataProvider,
      com.jwplayer.b.d_2 subtitleController) {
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
    this.playerModel = this.playerCore.i;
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
  public final void J0(PlayerConfig config) {
    super.J0(config);
    // Empty strings rather than null, so observers see a value before the first playlist item
    // arrives.
    itemTitle.setValue("");
    itemDescription.setValue("");

    playbackListeners.o.add(this);

    setupEvents.a(com.longtailvideo.jwplayer.f.a.b.g_2.SETUP_ERROR, this);
    setupEvents.a(com.longtailvideo.jwplayer.f.a.b.g_2.READY, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.FIRST_FRAME, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.PLAYBACK_RATE_CHANGED, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.PLAY, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.BUFFER, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.PAUSE, this);
    videoEvents.a(com.longtailvideo.jwplayer.f.a.b.k_2.ERROR, this);
    playlistEvents.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, this);
    playlistEvents.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST, this);
    playlistEvents.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_COMPLETE, this);
    muteEvents.a(com.longtailvideo.jwplayer.f.a.b.r_2.MUTE, this);
    fullscreenEvents.a(com.longtailvideo.jwplayer.f.a.b.o.a, this);
    seekEvents.a(com.longtailvideo.jwplayer.f.a.b.p_2.SEEKED, this);
    seekEvents.a(com.longtailvideo.jwplayer.f.a.b.p_2.SEEK, this);
    seekEvents.a(com.longtailvideo.jwplayer.f.a.b.p_2.TIME, this);
    captionsEvents.a(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_LIST, this);
    captionsEvents.a(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_CHANGED, this);
    bufferEvents.a(com.longtailvideo.jwplayer.f.a.b.c_2.a, this);
    adBreakEvents.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, this);
    adBreakEvents.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, this);
    seekRangeEvents.a(com.jwplayer.d.a.a.b_2.SEEK_RANGE, this);

    // Get initial conditions
    List playlistItems = config.k;
    duration.setValue(0D);
    position.setValue(0D);
    // A null config.a starts the player unmuted.
    isMuted.setValue(config.a != null ? config.a : false);
    hasCaptionTracks.setValue(false);
    isCaptionsEnabled.setValue(false);
    isPlaybackEnabled.setValue(false);
    isFullscreen.setValue(false);
    liveState.setValue(false);
    dvrState.setValue(false);
    // A null or single-item playlist starts as not navigable.
    isPlaylistNavigable.setValue((playlistItems != null) && (playlistItems.size() > 1));
    isNextUpVisible.setValue(false);
    isCastEnabled.setValue(false);
    showControls = config.q.p;
    showNextUp = config.q.m;
    isSeekbarVisible.o(config.q.h);
    isControlsShown.setValue(false);
    // The settings menu observer is registered on the main thread. When J0 runs on another thread
    // the registration is posted to mainHandler, so it happens after the rest of this method has
    // finished.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.settingsMenuViewModel.k.i(
          isMenuVisible -> a(Boolean.TRUE.equals(isMenuVisible)));
    } else {
      mainHandler.post(() -> this.settingsMenuViewModel.k.i(
          isMenuVisible -> a(Boolean.TRUE.equals(isMenuVisible))));
    }
    streamType.o(com.jwplayer.ui.b.b_2.UNKNOWN);
    // Added here and removed in L0. Every registration in J0 has a matching removal there.
    this.playerCore.z.b.add(this);
    captionsList.setValue(null);
    playbackRate.setValue(null);
    captionsTrackIndex = 0;
  }

  @Override
  public final void L0() {
    super.L0();
    // This must stay the mirror of J0. A listener added there but not removed here stays attached
    // after teardown.
    setupEvents.c(com.longtailvideo.jwplayer.f.a.b.g_2.SETUP_ERROR, this);
    setupEvents.c(com.longtailvideo.jwplayer.f.a.b.g_2.READY, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.FIRST_FRAME, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.PLAYBACK_RATE_CHANGED, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.PLAY, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.BUFFER, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.PAUSE, this);
    videoEvents.c(com.longtailvideo.jwplayer.f.a.b.k_2.ERROR, this);
    playlistEvents.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST, this);
    playlistEvents.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, this);
    playlistEvents.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_COMPLETE, this);
    muteEvents.c(com.longtailvideo.jwplayer.f.a.b.r_2.MUTE, this);
    fullscreenEvents.c(com.longtailvideo.jwplayer.f.a.b.o.a, this);
    seekEvents.c(com.longtailvideo.jwplayer.f.a.b.p_2.SEEK, this);
    seekEvents.c(com.longtailvideo.jwplayer.f.a.b.p_2.SEEKED, this);
    seekEvents.c(com.longtailvideo.jwplayer.f.a.b.p_2.TIME, this);
    captionsEvents.c(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_LIST, this);
    captionsEvents.c(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_CHANGED, this);
    bufferEvents.c(com.longtailvideo.jwplayer.f.a.b.c_2.a, this);
    adBreakEvents.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, this);
    adBreakEvents.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, this);
    seekRangeEvents.c(com.jwplayer.d.a.a.b_2.SEEK_RANGE, this);
    this.playerCore.z.b.remove(this);
    playbackListeners.o.remove(this);
  }

  @Override
  public final void M0() {
    super.M0();
    // Event handlers dereference playerCore, subtitleController and the event sources, so none of
    // them may run after these fields are nulled.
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
  public final void v(JWPlayer jwPlayer) {
    player = jwPlayer;
  }

  // Related feed callbacks

  @Override
  public final void y(com.longtailvideo.jwplayer.n.a.b_2 feed) {
    // y and T only ever turn navigation on and never back off.
    if (feed.a != null) {
      isPlaylistNavigable.setValue(true);
    }
  }

  @Override
  public final void T(com.longtailvideo.jwplayer.n.a.a_2 ad) {
    if (ad.a != null) {
      isPlaylistNavigable.setValue(true);
    }
  }

  // Subscribe event methods

  @Override
  public final void b(SeekedEvent event) {
    Double durationValue = (Double) duration.getValue();
    // A missing duration is passed as 0, which updateTimeState treats as VOD.
    double currentDuration = durationValue == null ? 0 : durationValue;
    updateTimeState(event.b, currentDuration);
    com.jwplayer.a.g_2 caster = playerCore.B;
    // isSeeking is updated only when playerCore.B is null or its a() returns false. Otherwise the
    // flag is left as it was.
    if (caster == null || !caster.a()) {
      isSeeking.setValue(false);
    }
    N0(true);
  }

  @Override public final void Y(MuteEvent event) {
    isMuted.setValue(event.b);
  }

  @Override public final void q0() {
    // In DVR mode, seek to the end of the seekable range
    if (dvrState.getValue() != null) {
      // Acts only when dvrState holds true. A null or false value does nothing.
      if ((Boolean) dvrState.getValue()) {
        playbackController.r0(((SeekRange) seekRange.getValue()).b);
      }
    }
  }

  @Override
  public final void L(ReadyEvent event) {
    // awaitingPlayStart stays true until the next PlayEvent clears it, and BufferEvent reads it in
    // between.
    awaitingPlayStart = true;
    firstFrameReceived = false;

    N0(false);
  }

  @Override public final void N(AdBreakStartEvent event) {
    // An ad break start also re-arms awaitingPlayStart, so the next PlayEvent runs the update
    // below once more.
    awaitingPlayStart = true;
  }

  @Override
  public final void s(SeekEvent event) {
    com.jwplayer.a.g_2 caster = playerCore.B;
    // Same condition as in b(SeekedEvent), so isSeeking is set and cleared under matching rules.
    if (caster == null || !caster.a()) {
      isSeeking.setValue(true);
    }
  }

  @Override
  public final void x(TimeEvent event) {
    updateTimeState(event.b, event.c);
  }

  public final void updateTimeState(double currentPos, double dur) {
    // Duration encodes the stream type. Exactly -1 means live without DVR, anything below -1 means
    // DVR (its magnitude is the window length), and everything else, including 0, is VOD.
    if (dur == -1.0D) { // LIVE
      liveState.setValue(true);
      dvrState.setValue(false);
      streamType.o(com.jwplayer.ui.b.b_2.LIVE);
    } else if (dur < -1) { // LIVE with DVR
      dvrState.setValue(true);
      liveState.setValue(false);
      streamType.o(com.jwplayer.ui.b.b_2.DVR);
    } else {
      streamType.o(com.jwplayer.ui.b.b_2.VOD);
      liveState.setValue(false);
      dvrState.setValue(false);
    }
    duration.setValue(dur);
    // 30 second default just in case seek range is unavailable
    SeekRange range = (SeekRange) this.seekRange.getValue();
    // With range.b = 30, any position of 30 or more counts as the live edge, even for VOD, because
    // atLiveEdge only tests the position here.
    long liveEdge = range != null ? range.b : 30L;
    // A negative position is an offset back from the end of a DVR window, so it is shifted by the
    // window length. For example, dur -120 and currentPos -30 give position 90. The shifted value
    // is also what the live-edge check below uses.
    if (currentPos < 0) {
      currentPos += Math.abs(dur);
    }
    position.setValue(currentPos);
    // At the live edge for live streams, or once the position reaches the end of the seekable range.
    atLiveEdge.setValue(dur == -1.0D || currentPos >= liveEdge);
  }

  @Override public final void b0(PlaybackRateChangedEvent playbackRateChangedEvent) {
    playbackRate.setValue(playbackRateChangedEvent.b);
  }

  @Override
  public final void m(ErrorEvent event) {
    // firstFrameReceived is reset on ready, error and new playlist, and set only in I0.
    firstFrameReceived = false;
    showError();
  }

  @Override public final void C0(PlaylistEvent event) {
    firstFrameReceived = false;
    playlistSize = event.b.size();
    // Recomputed from the new playlist. This may turn navigation off again after y or T enabled
    // it.
    if (event.b.size() > 1) {
      isPlaylistNavigable.setValue(true);
    } else {
      isPlaylistNavigable.setValue(false);
    }
  }

  @Override
  public final void G(PlaylistItemEvent event) {
    // Markers from the previous item are cleared here. New ones arrive through d0.
    cueMarkers.setValue(new ArrayList<>());

    // Time is reset only when the index actually changes, so re-announcing the same item keeps the
    // current duration and position.
    if (playlistIndex != event.b) {
      duration.setValue(0D);
      position.setValue(0D);
    }
    playlistIndex = event.b;
    // 101 by default, 103 when the item has a thumbnails track
    thumbnailMode.setValue(101);

    if (event.c.a() != null) {
      for (Caption caption: event.c.a()) {
        if (caption.getKind().equals(CaptionType.THUMBNAILS)) {
          thumbnailMode.setValue(103);
        }
      }
    }

    captionsList.setValue(null);
    hasCaptionTracks.setValue(false);
    isPlaybackEnabled.setValue(false);
    isErrorShown.setValue(false);
    playbackRate.o(event.a.o());
    for (Caption caption: event.c.a()) {
      if (caption.getKind() == CaptionType.THUMBNAILS) {
        thumbnailMode.setValue(103);
      }
    }
    // Null title and description become "", so observers never receive null for these two values.
    String title = event.c.a == null ? "" : event.c.a;
    String description = event.c.b == null ? "" : event.c.b;
    itemTitle.setValue(title);
    itemDescription.setValue(description);
  }

  @Override public final void I0(FirstFrameEvent event) {
    // Runs once per first frame, after playback has begun, so the duration used by d0 is more
    // likely to be known by then.
    playerCore.p.a("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true); // Grab Cue Data
    firstFrameReceived = true;
  }

  @Override
  public final void S() {
    N0(!(playerModel.p || i));
  }

  @Override
  public final void j0(PauseEvent event) {
    N0(!(playerModel.p || i));
    updateNextUpVisibility();
  }

  @Override
  public final void n0(BufferEvent event) {
    N0(!awaitingPlayStart);
  }

  @Override
  public final void e(BufferChangeEvent event) {
    if (event.d != -1.0D) {
      // An event.d of -1 skips the update. Otherwise event.b*event.d/100 is truncated toward zero
      // and then made non-negative. For example, 50 and 120 give 60, and -25 and 10 give 2.
      Integer percent = Math.abs((Double.valueOf(event.b*event.d/100).intValue()));
      bufferPercent.setValue(percent);
    }
  }

  @Override
  public final void m0(PlayEvent event) {
    g.f(((com.longtailvideo.jwplayer.f.b.c_2) playerCore.t.c).u());
    updateNextUpVisibility();
    // Only the first PlayEvent after ready or an ad break start runs this update. Later plays skip
    // it.
    if (awaitingPlayStart) {
      awaitingPlayStart = false;
      N0(!(playerModel.p || i));
    }
  }

  @Override
  public final void r(FullscreenEvent event) {
    isFullscreen.setValue(event.b);
    updateNextUpVisibility();
  }

  @Override
  public final void G0() {
    int newTrackIndex;
    // Toggles between tracks 0 and 1. Any nonzero current index switches to track 0.
    if (captionsTrackIndex == 0) {
      newTrackIndex = 1;
    } else {
      newTrackIndex = 0;
    }
    subtitleController.a.c.setSubtitlesTrack(newTrackIndex);
    com.jwplayer.a.g_2 caster = subtitleController.b;
    // The new index is copied to the cast session only when subtitleController.b is present and
    // its a() returns true.
    if (caster != null && caster.a()) {
      com.jwplayer.a.i castSession = caster.a;
      castSession.n.e = newTrackIndex;
      castSession.c.post(new RemoteActionTask(castSession, 1));
    }
  }

  public final void updateNextUpVisibility() {
    // With playlistSize 3, indexes 0 and 1 have a next item and index 2 does not. An empty
    // playlist never has one. The result is shown only in fullscreen, and it is written to
    // isControlsShown.
    boolean hasNext = playlistIndex < playlistSize - 1;
    Boolean fullscreen = (Boolean) isFullscreen.getValue();
    boolean isFullscreen = fullscreen != null ? fullscreen : false;
    Boolean display = isFullscreen && hasNext;
    isControlsShown.setValue(display);
  }

  @Override
  public final void V(CaptionsListEvent event) {
    List captionsList = event.b;
    this.captionsList.setValue(captionsList);
    captionsTrackIndex = event.c;
    // Caption tracks count as available only with two or more entries. Index 0 counts as disabled.
    // With fewer entries, isCaptionsEnabled keeps its previous value.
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
    captionsTrackIndex = event.b;
    // Index 0 counts as captions off; any higher index counts as on.
    Boolean enabled = captionsTrackIndex > 0;
    isCaptionsEnabled.setValue(enabled);
  }

  @Override public final void p(SetupErrorEvent event) {
    showError();
  }

  public final void showError() {
    N0(!(playerModel.p || i));
    g.f(true);
    isErrorShown.setValue(true);
  }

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

  public final void setFullscreen(boolean fullscreen) {
    playerCore.g(fullscreen);
    O0();
  }

  /**
   * Converts percentage-based cue positions to seconds using the current duration.
   */
  @Override
  public final void d0(List cuesResult) {
    Double durationValue = (Double) duration.getValue();
    double totalDuration = durationValue != null ? durationValue : 0.0;
    List<CueMarker> newMarkers = new ArrayList<>(cuesResult);
    for(int i = 0; i < newMarkers.size(); i++) {
      CueMarker cueMarker = newMarkers.get(i);
      String startV = cueMarker.a;
      String endV = cueMarker.b;
      // Only markers whose start holds "%" are rewritten, as a fraction of the current duration.
      // For example, "25%" with duration 200 becomes "50.0". Markers whose start is already
      // absolute are kept unchanged, even if their end holds "%". If the duration is unknown it is
      // treated as 0, and every percentage marker collapses to "0.0".
      if(startV.contains("%")) {
          double startSeconds = Double.parseDouble(cueMarker.a.replace("%", "")) * totalDuration / 100;
        String endSeconds = endV;
          // A null end is passed through as null, and so is an end without "%".
          if(endSeconds != null && endSeconds.contains("%")) {
            double endSec = Double.parseDouble(endSeconds.replace("%", "")) * totalDuration / 100;
            endSeconds = String.valueOf(endSec);
          }
          newMarkers.set(i, new CueMarker(String.valueOf(startSeconds), endSeconds, cueMarker.c, cueMarker.d));
      }
    }
    cueMarkers.setValue(newMarkers);
  }

  @Override
  public final void M(com.jwplayer.d.a.a.d_2 seekRangeEvent) {
    seekRange.o(seekRangeEvent.b);
  }

  @Override public final void a(boolean hidden) {
    // Repeating the current value returns early and triggers no update.
    if (i == hidden) {
      return;
    }

    i = hidden;
    // Shown only in the states below, and never while an ad plays or the controls are hidden
    N0((((com.longtailvideo.jwplayer.f.b.c_2) playerCore.t.c).u() || (playerModel.b == PlayerState.ERROR) || (playerModel.b == PlayerState.PAUSED) || (playerModel.b == PlayerState.BUFFERING) || (playerModel.s) || (playerModel.b == PlayerState.COMPLETE)) && !(playerModel.p || i));
  }

}
