// Stand-in for the video player SDK's JWPlayer interface (the player SDK is not served); written from its
// callers. The stand-in behind it is com.jwplayer.pub.view.StandInPlayer.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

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

  interface PlayerInitializationListener {
    void onPlayerInitialized(JWPlayer player);
  }
}
