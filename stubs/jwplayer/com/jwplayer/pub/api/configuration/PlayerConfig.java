// Stand-in for the video player SDK's PlayerConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
  public final boolean mute;
  public final boolean autostart;
  public final List<PlaylistItem> playlist;
  public final String stretching;
  public final AdvertisingConfig advertisingConfig;
  public final UiConfig uiConfig;

  public PlayerConfig(Builder builder) {
    mute = builder.mute;
    autostart = builder.autostart;
    playlist = builder.playlist;
    stretching = builder.stretching;
    advertisingConfig = builder.advertisingConfig;
    uiConfig = builder.uiConfig;
  }

  public static class Builder {
    public boolean mute;
    public boolean autostart;
    public List<PlaylistItem> playlist;
    public String stretching;
    public AdvertisingConfig advertisingConfig;
    public UiConfig uiConfig;

    public PlayerConfig build() {
      return new PlayerConfig(this);
    }
  }
}
