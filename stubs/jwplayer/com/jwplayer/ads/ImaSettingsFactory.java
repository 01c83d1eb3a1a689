// Stand-in for the video player SDK's IMA settings builder (the player SDK is not served); written from its
// callers: it turns the player's session settings into the IMA SDK's settings.
package com.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.api.ads.config.DaiSessionConfig;

public final class ImaSettingsFactory {
  private ImaSettingsFactory() {
  }

  public static ImaSdkSettings createSdkSettings(ImaSdkFactory factory, DaiSessionConfig config) {
    ImaSdkSettings settings = factory.createImaSdkSettings();
    if (config != null) {
      settings.setSessionId(config.sessionId);
      settings.setPpid(config.ppid);
      settings.setMaxRedirects(config.maxRedirects);
      settings.setLanguage(config.language);
      settings.setRestrictToCustomPlayer(config.doesRestrictToCustomPlayer);
      settings.setPlayerType(config.playerType);
      settings.setPlayerVersion(config.playerVersion);
      settings.setAutoPlayAdBreaks(config.autoPlayAdBreaks);
      settings.setDebugMode(config.isDebugMode);
    }
    return settings;
  }
}
