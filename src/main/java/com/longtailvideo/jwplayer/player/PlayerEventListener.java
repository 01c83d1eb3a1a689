/*
 * Caches the player's latest state in public fields, updated by one listener method per event and
 * read through getPlayerState. Each method copies values from its event. Playlist item, play,
 * complete, error, idle and ad events also clear the ad fields. Duration is tracked twice:
 * TimeEvent sets both duration and lastDuration, AdTimeEvent overwrites only duration, and ad
 * break end copies lastDuration back.
 */
package com.longtailvideo.jwplayer.player;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public final class PlayerEventListener implements
        AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdImpressionListener,
        AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdTimeListener,
        CastingEvents.OnCastListener,
        VideoPlayerEvents.OnAudioTrackChangedListener,
        VideoPlayerEvents.OnAudioTracksListener,
        VideoPlayerEvents.OnBufferChangeListener,
        VideoPlayerEvents.OnBufferListener,
        VideoPlayerEvents.OnCaptionsChangedListener,
        VideoPlayerEvents.OnCaptionsListListener,
        VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnControlBarVisibilityListener,
        VideoPlayerEvents.OnErrorListener,
        VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnIdleListener,
        VideoPlayerEvents.OnLevelsChangedListener,
        VideoPlayerEvents.OnLevelsListener,
        VideoPlayerEvents.OnMuteListener,
        VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPlaybackRateChangedListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnPlaylistListener,
        VideoPlayerEvents.OnSeekedListener,
        VideoPlayerEvents.OnSetupErrorListener,
        VideoPlayerEvents.OnTimeListener,
        VideoPlayerEvents.OnViewableListener,
        VideoPlayerEvents.OnVisualQualityListener,
        VideoPlayerEvents.OnVolumeListener,
        StateProvider {
   public PlayerConfig config;
   public PlaylistItem currentItem;
   public List playlist;
   // Null until the first event that sets a state; getPlayerState returns it as is.
   public PlayerState state;
   public int index;
   public List levels;
   public List captions;
   public List audioTracks;
   // Set to -1 on each item change, then updated by captions list or captions changed events.
   public int captionsIndex;
   // Stays 0.0 until the first rate change event.
   public double playbackRate;
   // The duration currently shown: the ad's during AdTimeEvent updates, the content's otherwise.
   public double duration;
   public double position;
   // The last content duration from a TimeEvent, kept through ad time events so that break end can
   // restore it.
   public double lastDuration;
   public boolean muted;
   public boolean fullscreen;
   public boolean viewable;
   public boolean adClientEnabled;
   // Set only by ad impressions; cleared by item change, ad complete, break end, play, complete,
   // error and idle.
   public AdClient adClient;
   public boolean casting;
   // True from AdPlayEvent until item change, ad complete, break end, play, complete, error or
   // idle.
   public boolean adPlaying;

   @Override
   public final void C0(PlaylistEvent event) {
      this.playlist = event.b;
   }

   // Visual quality, buffer change, volume, levels changed, control bar and audio track changed
   // events reach this object but change no cached field.
   @Override
   public final void E0(VisualQualityEvent event) {
   }

   @Override
   public final void F0(CastEvent event) {
      this.casting = event.b;
   }

   @Override
   public final void G(PlaylistItemEvent event) {
      // A new item resets every per-item field so that values from the previous item do not carry
      // over. State, playlist and levels keep their values.
      this.index = event.b;
      this.currentItem = event.c;
      this.adPlaying = false;
      this.adClient = null;
      this.audioTracks = null;
      this.captions = null;
      this.captionsIndex = -1;
      this.position = 0.0;
      // Zeroing lastDuration too means a break end before the first TimeEvent restores 0, not the
      // previous item's duration.
      this.duration = 0.0;
      this.lastDuration = 0.0;
   }

   @Override
   public final void H(AdCompleteEvent event) {
      // IMA_DAI completion returns the state to PLAYING; every other ad client marks it COMPLETE.
      if (event.b == AdClient.IMA_DAI) {
         this.state = PlayerState.PLAYING;
      } else {
         this.state = PlayerState.COMPLETE;
      }
      this.adPlaying = false;
      this.adClient = null;
   }

   @Override
   public final void H0(ViewableEvent entry) {
      this.viewable = entry.b;
   }

   @Override
   public final void I(AdPauseEvent event) {
      this.state = PlayerState.PAUSED;
   }

   @Override
   public final void J(AdPlayEvent event) {
      this.state = PlayerState.PLAYING;
      // adClient is not set here; it arrives with AdImpressionEvent.
      this.adPlaying = true;
   }

   @Override
   public final void O(LevelsEvent entry) {
      this.levels = entry.b;
   }

   @Override
   public final void Q(AdImpressionEvent entry) {
      this.adClient = entry.d;
   }

   @Override
   public final void V(CaptionsListEvent entry) {
      this.captions = entry.b;
      // The list event carries both the tracks and the selected index.
      this.captionsIndex = entry.c;
   }

   @Override
   public final void Y(MuteEvent entry) {
      this.muted = entry.b;
   }

   @Override
   public final PlayerState getPlayerState() {
      return this.state;
   }

   @Override
   public final void b(SeekedEvent entry) {
      // A seek moves position only; duration is left unchanged.
      this.position = entry.b;
   }

   @Override
   public final void b0(PlaybackRateChangedEvent entry) {
      this.playbackRate = entry.b;
   }

   // Example: a TimeEvent gives duration 120, an AdTimeEvent then gives 15, and break end puts
   // duration back to 120.
   @Override
   public final void c0(AdBreakEndEvent entry) {
      this.duration = this.lastDuration;   // return to content duration
      this.adPlaying = false;
      this.adClient = null;
   }

   @Override
   public final void e(BufferChangeEvent event) {
   }

   @Override
   public final void h0(CaptionsChangedEvent entry) {
      this.captionsIndex = entry.b;
   }

   @Override
   public final void j0(PauseEvent entry) {
      this.state = PlayerState.PAUSED;
   }

   @Override
   public final void k0(AdTimeEvent entry) {
      // lastDuration is left alone here so the content duration survives the ad.
      this.duration = entry.b;
   }

   @Override
   public final void l(VolumeEvent event) {
   }

   @Override
   public final void m(ErrorEvent event) {
      // An error ends any ad, so both ad fields are cleared.
      this.state = PlayerState.ERROR;
      this.adPlaying = false;
      this.adClient = null;
   }

   @Override
   public final void m0(PlayEvent event) {
      // Content play means no ad is running, so the ad fields are cleared.
      this.state = PlayerState.PLAYING;
      this.adPlaying = false;
      this.adClient = null;
   }

   @Override
   public final void n0(BufferEvent event) {
      // Buffering changes only the state; the ad fields stay as they were.
      this.state = PlayerState.BUFFERING;
   }

   @Override
   public final void p(SetupErrorEvent event) {
      // Unlike ErrorEvent, this leaves the ad fields as they were.
      this.state = PlayerState.ERROR;
   }

   @Override
   public final void q(CompleteEvent event) {
      this.state = PlayerState.COMPLETE;
      this.adPlaying = false;
      this.adClient = null;
   }

   @Override
   public final void r(FullscreenEvent entry) {
      this.fullscreen = entry.b;
   }

   @Override
   public final void s0(LevelsChangedEvent entry) {
   }

   @Override
   public final void u0(ControlBarVisibilityEvent event) {
   }

   @Override
   public final void v0(AudioTrackChangedEvent entry) {
   }

   @Override
   public final void x(TimeEvent entry) {
      this.position = entry.b;
      // Chained assignment gives both fields entry.c, so one event with 30.0 and 120.0 sets
      // position 30.0 and duration 120.0.
      this.lastDuration = this.duration = entry.c;
   }

   @Override
   public final void x0(AudioTracksEvent entry) {
      this.audioTracks = entry.b;
   }

   @Override
   public final void onIdle(IdleEvent event) {
      this.state = PlayerState.IDLE;
      this.adPlaying = false;
      this.adClient = null;
   }
}
