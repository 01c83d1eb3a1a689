// Stand-in for the video player SDK's VideoPlayerEvents listener interfaces (the player SDK is not served); written from
// their implementers. The player calls the on... method; where the SDK's own files implement the short
// internal name instead, the on... default hands the event on to it.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.*;

public interface VideoPlayerEvents {
  interface OnAudioTrackChangedListener extends EventListener {
    default void onAudioTrackChanged(AudioTrackChangedEvent event) {
      v0(event);
    }

    default void v0(AudioTrackChangedEvent event) {
    }
  }

  interface OnAudioTracksListener extends EventListener {
    default void onAudioTracks(AudioTracksEvent event) {
      x0(event);
    }

    default void x0(AudioTracksEvent event) {
    }
  }

  interface OnBufferChangeListener extends EventListener {
    default void onBufferChange(BufferChangeEvent event) {
      e(event);
    }

    default void e(BufferChangeEvent event) {
    }
  }

  interface OnBufferListener extends EventListener {
    default void onBuffer(BufferEvent event) {
      n0(event);
    }

    default void n0(BufferEvent event) {
    }
  }

  interface OnCaptionTextListener extends EventListener {
    void onCaptionText(CaptionTextEvent event);
  }

  interface OnCaptionsChangedListener extends EventListener {
    default void onCaptionsChanged(CaptionsChangedEvent event) {
      h0(event);
    }

    default void h0(CaptionsChangedEvent event) {
    }
  }

  interface OnCaptionsListListener extends EventListener {
    default void onCaptionsList(CaptionsListEvent event) {
      V(event);
    }

    default void V(CaptionsListEvent event) {
    }
  }

  interface OnCompleteListener extends EventListener {
    default void onComplete(CompleteEvent event) {
      q(event);
    }

    default void q(CompleteEvent event) {
    }
  }

  interface OnControlBarVisibilityListener extends EventListener {
    default void onControlBarVisibility(ControlBarVisibilityEvent event) {
      u0(event);
    }

    default void u0(ControlBarVisibilityEvent event) {
    }
  }

  interface OnControlsListener extends EventListener {
    void onControls(ControlsEvent event);
  }

  interface OnDisplayClickListener extends EventListener {
    void onDisplayClick(DisplayClickEvent event);
  }

  interface OnErrorListener extends EventListener {
    default void onError(ErrorEvent event) {
      m(event);
    }

    default void m(ErrorEvent event) {
    }
  }

  interface OnEventMessageMetadataListener extends EventListener {
    void C();
  }

  interface OnExternalMetadataListener extends EventListener {
  }

  interface OnFirstFrameListener extends EventListener {
    default void onFirstFrame(FirstFrameEvent event) {
      I0(event);
    }

    default void I0(FirstFrameEvent event) {
    }
  }

  interface OnFullscreenListener extends EventListener {
    default void onFullscreen(FullscreenEvent event) {
      r(event);
    }

    default void r(FullscreenEvent event) {
    }
  }

  interface OnIdleListener extends EventListener {
    void onIdle(IdleEvent event);
  }

  interface OnInPlaylistTimedMetadataListener extends EventListener {
    void W();
  }

  interface OnLevelsChangedListener extends EventListener {
    default void onLevelsChanged(LevelsChangedEvent event) {
      s0(event);
    }

    default void s0(LevelsChangedEvent event) {
    }
  }

  interface OnLevelsListener extends EventListener {
    default void onLevels(LevelsEvent event) {
      O(event);
    }

    default void O(LevelsEvent event) {
    }
  }

  interface OnMetaDataCueParsedListener extends EventListener {
    void w();
  }

  interface OnMetaListener extends EventListener {
    void onMeta(MetaEvent event);
  }

  interface OnMuteListener extends EventListener {
    default void onMute(MuteEvent event) {
      Y(event);
    }

    default void Y(MuteEvent event) {
    }
  }

  interface OnPauseListener extends EventListener {
    default void onPause(PauseEvent event) {
      j0(event);
    }

    default void j0(PauseEvent event) {
    }
  }

  interface OnPlayListener extends EventListener {
    default void onPlay(PlayEvent event) {
      m0(event);
    }

    default void m0(PlayEvent event) {
    }
  }

  interface OnPlaybackRateChangedListener extends EventListener {
    default void onPlaybackRateChanged(PlaybackRateChangedEvent event) {
      b0(event);
    }

    default void b0(PlaybackRateChangedEvent event) {
    }
  }

  interface OnPlaylistCompleteListener extends EventListener {
    void onPlaylistComplete(PlaylistCompleteEvent event);
  }

  interface OnPlaylistItemListener extends EventListener {
    default void onPlaylistItem(PlaylistItemEvent event) {
      G(event);
    }

    default void G(PlaylistItemEvent event) {
    }
  }

  interface OnPlaylistListener extends EventListener {
    default void onPlaylist(PlaylistEvent event) {
      C0(event);
    }

    default void C0(PlaylistEvent event) {
    }
  }

  interface OnReadyListener extends EventListener {
    default void onReady(ReadyEvent event) {
      L(event);
    }

    default void L(ReadyEvent event) {
    }
  }

  interface OnSeekListener extends EventListener {
    default void onSeek(SeekEvent event) {
      s(event);
    }

    default void s(SeekEvent event) {
    }
  }

  interface OnSeekedListener extends EventListener {
    default void onSeeked(SeekedEvent event) {
      b(event);
    }

    default void b(SeekedEvent event) {
    }
  }

  interface OnSetupErrorListener extends EventListener {
    default void onSetupError(SetupErrorEvent event) {
      p(event);
    }

    default void p(SetupErrorEvent event) {
    }
  }

  interface OnTimeListener extends EventListener {
    default void onTime(TimeEvent event) {
      x(event);
    }

    default void x(TimeEvent event) {
    }
  }

  interface OnViewableListener extends EventListener {
    default void onViewable(ViewableEvent event) {
      H0(event);
    }

    default void H0(ViewableEvent event) {
    }
  }

  interface OnVisualQualityListener extends EventListener {
    default void onVisualQuality(VisualQualityEvent event) {
      E0(event);
    }

    default void E0(VisualQualityEvent event) {
    }
  }

  interface OnVolumeListener extends EventListener {
    default void onVolume(VolumeEvent event) {
      l(event);
    }

    default void l(VolumeEvent event) {
    }
  }

  interface OnWarningListener extends EventListener {
    void onWarning(WarningEvent event);
  }
}
