// Stand-in for the video player SDK's player (the player SDK is not served). It plays nothing: it keeps the
// state and reports each change to the listeners registered for it, in the order a player reports them.
// It reads the item's duration from its HLS playlist (the #EXTINF lengths), and while playing its clock
// advances a second a second, reported as time events, up to the end (complete); a live playlist (no end list)
// has no duration and no end, and its control bar answers live. It reports the first frame once the playlist is read.
// Ads answer "no fill" through the ad error listeners.
package com.jwplayer.pub.view;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.*;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class StandInPlayer implements JWPlayer {
  private static final String NO_FILL = "No ad fill";
  private static final int NO_FILL_CODE = 10402;

  private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
  private PlayerConfig config;
  private PlayerState state = PlayerState.IDLE;
  private boolean firstFrameSent;
  private boolean loaded;
  private final MutableLiveData<Boolean> live = new MutableLiveData<>(false);
  private final ControlbarViewModel controlbar = new Controlbar();
  private boolean adRequested;
  private double position;
  private double duration;
  private final Handler clock = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::tick;

  @Override
  public void setup(PlayerConfig config) {
    this.config = config;
    state = PlayerState.IDLE;
    firstFrameSent = false;
    adRequested = false;
    position = currentItem() == null ? 0 : currentItem().startTime;
    duration = currentItem() == null ? 0 : currentItem().duration;
    live.setValue(false);
    loaded = true;
    if (currentItem() != null && currentItem().file != null && currentItem().file.startsWith("http")) {
      String file = currentItem().file;
      loaded = false;
      new Thread(() -> {
        double length = readDuration(file);
        clock.post(() -> {
          duration = Math.max(length, 0);
          live.setValue(length < 0);
          loaded = true;
          sendFirstFrame();
        });
      }).start();
    }
    this.<VideoPlayerEvents.OnPlaylistListener>dispatch(EventType.PLAYLIST,
        l -> l.onPlaylist(new PlaylistEvent(this, getPlaylist())));
    this.<VideoPlayerEvents.OnReadyListener>dispatch(EventType.READY, l -> l.onReady(new ReadyEvent(this)));
    if (currentItem() != null) {
      this.<VideoPlayerEvents.OnPlaylistItemListener>dispatch(EventType.PLAYLIST_ITEM,
          l -> l.onPlaylistItem(new PlaylistItemEvent(this, 0, currentItem())));
    }
    if (Boolean.TRUE.equals(config.mute)) {
      setMute(true);
    }
    if (config.autostart) {
      play();
    }
  }

  @Override
  public void play() {
    if (config == null || state == PlayerState.PLAYING) {
      return;
    }
    if (config.advertisingConfig != null && !adRequested) {
      adRequested = true;
      this.<AdvertisingEvents.OnAdRequestListener>dispatch(EventType.AD_REQUEST,
          l -> l.onAdRequest(new AdRequestEvent(this)));
      this.<AdvertisingEvents.OnAdErrorListener>dispatch(EventType.AD_ERROR,
          l -> l.onAdError(new AdErrorEvent(this, NO_FILL, NO_FILL_CODE)));
    }
    PlayerState oldState = state;
    state = PlayerState.BUFFERING;
    this.<VideoPlayerEvents.OnBufferListener>dispatch(EventType.BUFFER,
        l -> l.onBuffer(new BufferEvent(this, BufferReason.LOADING)));
    state = PlayerState.PLAYING;
    this.<VideoPlayerEvents.OnPlayListener>dispatch(EventType.PLAY, l -> l.onPlay(new PlayEvent(this)));
    sendFirstFrame();
    sendTime();
    clock.removeCallbacks(tick);
    clock.postDelayed(tick, 1000);
  }

  /** The first frame of a playing item whose playlist is read (the app then asks the control bar whether it is live). */
  private void sendFirstFrame() {
    if (!loaded || firstFrameSent || state != PlayerState.PLAYING) {
      return;
    }
    firstFrameSent = true;
    this.<VideoPlayerEvents.OnFirstFrameListener>dispatch(EventType.FIRST_FRAME,
        l -> l.onFirstFrame(new FirstFrameEvent(this)));
  }

  private void tick() {
    if (state != PlayerState.PLAYING) {
      return;
    }
    position = duration > 0 ? Math.min(position + 1, duration) : position + 1;
    sendTime();
    if (duration > 0 && position >= duration) {
      complete();
    } else {
      clock.postDelayed(tick, 1000);
    }
  }

  private void complete() {
    clock.removeCallbacks(tick);
    state = PlayerState.COMPLETE;
    this.<VideoPlayerEvents.OnCompleteListener>dispatch(EventType.COMPLETE, l -> l.onComplete(new CompleteEvent(this)));
  }

  /** The sum of the playlist's #EXTINF segment lengths; -1 for a live playlist (no end list), 0 when it can't be read. */
  private static double readDuration(String file) {
    double total = 0;
    boolean ended = false;
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(file).openStream()))) {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (line.startsWith("#EXTINF:")) {
          total += Double.parseDouble(line.substring(8).split(",")[0]);
        }
        ended |= line.startsWith("#EXT-X-ENDLIST");
      }
    } catch (Exception e) {
      return 0;
    }
    return ended ? total : -1;
  }

  @Override
  public void pause() {
    if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) {
      return;
    }
    state = PlayerState.PAUSED;
    clock.removeCallbacks(tick);
    this.<VideoPlayerEvents.OnPauseListener>dispatch(EventType.PAUSE, l -> l.onPause(new PauseEvent(this)));
  }

  @Override
  public void stop() {
    if (state == PlayerState.IDLE) {
      return;
    }
    state = PlayerState.IDLE;
    firstFrameSent = false;
    clock.removeCallbacks(tick);
    this.<VideoPlayerEvents.OnIdleListener>dispatch(EventType.IDLE, l -> l.onIdle(new IdleEvent(this)));
  }

  @Override
  public void seek(double position) {
    this.<VideoPlayerEvents.OnSeekListener>dispatch(EventType.SEEK, l -> l.onSeek(new SeekEvent(this, position)));
    this.position = position;
    this.<VideoPlayerEvents.OnSeekedListener>dispatch(EventType.SEEKED,
        l -> l.onSeeked(new SeekedEvent(this, position)));
    sendTime();
    if (duration > 0 && position >= duration) {
      complete();
    }
  }

  @Override
  public void setMute(boolean mute) {
    this.<VideoPlayerEvents.OnMuteListener>dispatch(EventType.MUTE, l -> l.onMute(new MuteEvent(this, mute)));
  }

  @Override
  public void pauseAd(boolean pause) {
    // No ad is ever shown: there is nothing to pause or resume.
  }

  @Override
  public Object getViewModelForUiGroup(UiGroup uiGroup) {
    // The stand-in draws no player controls; only the control bar's state is read.
    return uiGroup == UiGroup.CONTROLBAR ? controlbar : null;
  }

  /** The control bar's state: live for a playlist without an end, which plays at its live edge (no DVR window). */
  private final class Controlbar implements ControlbarViewModel {
    private final MutableLiveData<Boolean> dvr = new MutableLiveData<>(false);
    private final MutableLiveData<SeekRange> seekRange = new MutableLiveData<>();

    @Override
    public MutableLiveData isLive() {
      return live;
    }

    @Override
    public MutableLiveData A0() {
      return dvr;
    }

    @Override
    public MutableLiveData h() {
      return seekRange;
    }

    @Override
    public MutableLiveData w0() {
      return live;
    }

    @Override
    public void q0() {
      // Without a DVR window the stream already plays at its live edge.
    }

    @Override
    public void G0() {
      // The stand-in draws no captions.
    }
  }

  @Override
  public void removeAllListeners() {
    listeners.clear();
  }

  @Override
  public boolean addListener(EventType eventType, EventListener listener) {
    List<EventListener> list = listeners.computeIfAbsent(eventType, type -> new ArrayList<>());
    if (list.contains(listener)) {
      return false;
    }
    return list.add(listener);
  }

  @Override
  public boolean addListeners(EventListener listener, EventType... eventTypes) {
    boolean added = false;
    for (EventType eventType : eventTypes) {
      added |= addListener(eventType, listener);
    }
    return added;
  }

  @Override
  public boolean removeListener(EventType eventType, EventListener listener) {
    List<EventListener> list = listeners.get(eventType);
    return list != null && list.remove(listener);
  }

  @Override
  public boolean removeListeners(EventListener listener, EventType... eventTypes) {
    boolean removed = false;
    for (EventType eventType : eventTypes) {
      removed |= removeListener(eventType, listener);
    }
    return removed;
  }

  @Override
  public PlayerState getState() {
    return state;
  }

  @Override
  public PlayerConfig getConfig() {
    return config;
  }

  @Override
  public List<PlaylistItem> getPlaylist() {
    if (config == null || config.playlist == null) {
      return Collections.emptyList();
    }
    return config.playlist;
  }

  @Override
  public int getPlaylistIndex() {
    return 0;
  }

  private PlaylistItem currentItem() {
    List<PlaylistItem> playlist = getPlaylist();
    return playlist.isEmpty() ? null : playlist.get(0);
  }

  private void sendTime() {
    this.<VideoPlayerEvents.OnTimeListener>dispatch(EventType.TIME,
        l -> l.onTime(new TimeEvent(this, position, duration)));
  }

  @SuppressWarnings("unchecked")
  private <T> void dispatch(EventType eventType, Consumer<T> call) {
    List<EventListener> list = listeners.get(eventType);
    if (list == null) {
      return;
    }
    for (EventListener listener : new ArrayList<>(list)) {
      call.accept((T) listener);
    }
  }
}
