// Stand-in for the video player SDK's JWPlayer interface (the player SDK is not served); written from its
// callers. The stand-in behind it is com.jwplayer.pub.view.StandInPlayer.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.Collections;
import java.util.List;

public interface JWPlayer {
  void setup(PlayerConfig config);

  void play();

  void pause();

  void stop();

  void seek(double position);

  void setMute(boolean mute);

  void pauseAd(boolean pause);

  Object getViewModelForUiGroup(UiGroup uiGroup);

  void removeAllListeners();

  boolean addListener(EventType eventType, EventListener listener);

  boolean addListeners(EventListener listener, EventType... eventTypes);

  boolean removeListener(EventType eventType, EventListener listener);

  boolean removeListeners(EventListener listener, EventType... eventTypes);

  PlayerState getState();

  PlayerConfig getConfig();

  List<PlaylistItem> getPlaylist();

  int getPlaylistIndex();

  // The stand-in player plays at normal speed.
  default double getPlaybackRate() {
    return 1.0;
  }

  // The stand-in player has no caption tracks: an empty list, and index 0 (captions off) selected.
  default List<Caption> getCaptionsList() {
    return Collections.emptyList();
  }

  default int getCurrentCaptions() {
    return 0;
  }

  // Told by the cast stand-in that the remote player plays; the stand-in player keeps no cast state.
  default void onCastPlaying() {
  }

  interface PlayerInitializationListener {
    void onPlayerInitialized(JWPlayer player);
  }
}
