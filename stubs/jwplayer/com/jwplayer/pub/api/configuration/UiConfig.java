// Stand-in for the video player SDK's UiConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

public class UiConfig {
  public final boolean hasOverlay;
  public final boolean hasControlbar;
  public final boolean hasCenterControls;
  public final boolean hasNextUp;
  public final boolean hasSideSeek;
  public final boolean hasLogoView;
  public final boolean hasError;
  public final boolean hasPlaylist;
  public final boolean hasQualitySubMenu;
  public final boolean hasCaptionsSubMenu;
  public final boolean hasPlaybackRatesSubMenu;
  public final boolean hasAudiotracksSubMenu;
  public final boolean hasMenu;
  public final boolean hasPlayerControlsContainer;
  public final boolean hasCastingMenu;
  public final boolean hasChapters;
  public final boolean hasAds;
  public final boolean displayAdControls;
  public final boolean playbackRatesMenuEnabled;

  public UiConfig(Builder builder) {
    hasOverlay = builder.hasOverlay;
    hasControlbar = builder.hasControlbar;
    hasCenterControls = builder.hasCenterControls;
    hasNextUp = builder.hasNextUp;
    hasSideSeek = builder.hasSideSeek;
    hasLogoView = builder.hasLogoView;
    hasError = builder.hasError;
    hasPlaylist = builder.hasPlaylist;
    hasQualitySubMenu = builder.hasQualitySubMenu;
    hasCaptionsSubMenu = builder.hasCaptionsSubMenu;
    hasPlaybackRatesSubMenu = builder.hasPlaybackRatesSubMenu;
    hasAudiotracksSubMenu = builder.hasAudiotracksSubMenu;
    hasMenu = builder.hasMenu;
    hasPlayerControlsContainer = builder.hasPlayerControlsContainer;
    hasCastingMenu = builder.hasCastingMenu;
    hasChapters = builder.hasChapters;
    hasAds = builder.hasAds;
    displayAdControls = builder.displayAdControls;
    playbackRatesMenuEnabled = builder.playbackRatesMenuEnabled;
  }

  public static class Builder {
    public boolean hasOverlay;
    public boolean hasControlbar;
    public boolean hasCenterControls;
    public boolean hasNextUp;
    public boolean hasSideSeek;
    public boolean hasLogoView;
    public boolean hasError;
    public boolean hasPlaylist;
    public boolean hasQualitySubMenu;
    public boolean hasCaptionsSubMenu;
    public boolean hasPlaybackRatesSubMenu;
    public boolean hasAudiotracksSubMenu;
    public boolean hasMenu;
    public boolean hasPlayerControlsContainer;
    public boolean hasCastingMenu;
    public boolean hasChapters;
    public boolean hasAds;
    public boolean displayAdControls = true;
    public boolean playbackRatesMenuEnabled = true;
  }
}
