// Stand-in for the video player SDK's DAI session settings (the player SDK is not served); written from its callers.
package com.jwplayer.api.ads.config;

public class DaiSessionConfig {
  public final String sessionId;
  public final String ppid;
  public final int maxRedirects;
  public final String language;
  public final boolean doesRestrictToCustomPlayer;
  public final String playerType;
  public final String playerVersion;
  public final boolean autoPlayAdBreaks;
  public final boolean isDebugMode;

  public DaiSessionConfig(String sessionId, String ppid, int maxRedirects, String language,
      boolean doesRestrictToCustomPlayer, String playerType, String playerVersion,
      boolean autoPlayAdBreaks, boolean isDebugMode) {
    this.sessionId = sessionId;
    this.ppid = ppid;
    this.maxRedirects = maxRedirects;
    this.language = language;
    this.doesRestrictToCustomPlayer = doesRestrictToCustomPlayer;
    this.playerType = playerType;
    this.playerVersion = playerVersion;
    this.autoPlayAdBreaks = autoPlayAdBreaks;
    this.isDebugMode = isDebugMode;
  }
}
