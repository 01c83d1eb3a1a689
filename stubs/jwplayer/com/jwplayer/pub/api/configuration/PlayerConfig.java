// Stand-in for the video player SDK's PlayerConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
  public static final double[] DEFAULT_PLAYBACK_RATES = {0.5, 1.0, 1.5, 2.0};

  public final Boolean mute;
  public final boolean autostart;
  public final List<PlaylistItem> playlist;
  public final String stretching;
  public final AdvertisingConfig advertisingConfig;
  public final UiConfig uiConfig;
  public final String playerId;
  public final boolean useTextureView;
  public final Integer nextUpOffsetPercentage;
  public final Integer nextUpOffsetTime;
  public final Boolean repeat;
  public final Boolean allowCrossProtocolRedirectsSupport;
  public final Boolean displayTitle;
  public final Boolean displayDescription;
  public final Integer thumbnailPreview;
  public final Boolean preload;
  public final String playlistUrl;
  public final Integer playlistIndex;
  public final Integer startItemIndex;
  public final RelatedConfig related;
  public final LogoConfig logoConfig;
  public final double[] playbackRates;
  public final Boolean seekEnabled;
  public final Boolean muteEnabled;
  public final Boolean hideOverlayOnReady;
  public final ControlsConfig controlsConfig;

  public PlayerConfig(Builder builder) {
    mute = builder.mute;
    autostart = builder.autostart;
    playlist = builder.playlist;
    stretching = builder.stretching;
    advertisingConfig = builder.advertisingConfig;
    uiConfig = builder.uiConfig;
    playerId = builder.playerId;
    useTextureView = builder.useTextureView;
    nextUpOffsetPercentage = builder.nextUpOffsetPercentage;
    nextUpOffsetTime = builder.nextUpOffsetTime;
    repeat = builder.repeat;
    allowCrossProtocolRedirectsSupport = builder.allowCrossProtocolRedirectsSupport;
    displayTitle = builder.displayTitle;
    displayDescription = builder.displayDescription;
    thumbnailPreview = builder.thumbnailPreview;
    preload = builder.preload;
    playlistUrl = builder.playlistUrl;
    playlistIndex = builder.playlistIndex;
    startItemIndex = builder.startItemIndex;
    related = builder.related;
    logoConfig = builder.logoConfig;
    playbackRates = builder.playbackRates;
    seekEnabled = builder.seekEnabled;
    muteEnabled = builder.muteEnabled;
    hideOverlayOnReady = builder.hideOverlayOnReady;
    controlsConfig = builder.controlsConfig;
  }

  public static class Builder {
    public Boolean mute;
    public boolean autostart;
    public List<PlaylistItem> playlist;
    public String stretching;
    public AdvertisingConfig advertisingConfig;
    public UiConfig uiConfig;
    public String playerId;
    public boolean useTextureView;
    public Integer nextUpOffsetPercentage;
    public Integer nextUpOffsetTime;
    public Boolean repeat;
    public Boolean allowCrossProtocolRedirectsSupport;
    public Boolean displayTitle;
    public Boolean displayDescription;
    public Integer thumbnailPreview;
    public Boolean preload;
    public String playlistUrl;
    public Integer playlistIndex;
    public Integer startItemIndex;
    public RelatedConfig related;
    public LogoConfig logoConfig;
    public double[] playbackRates = DEFAULT_PLAYBACK_RATES;
    public Boolean seekEnabled;
    public Boolean muteEnabled;
    public Boolean hideOverlayOnReady;
    public ControlsConfig controlsConfig = new ControlsConfig();

    public PlayerConfig build() {
      return new PlayerConfig(this);
    }
  }
}
