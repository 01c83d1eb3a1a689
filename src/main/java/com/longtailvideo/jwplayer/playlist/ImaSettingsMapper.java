/*
 * Converts IMA SDK settings into a DAI session configuration.
 */
package com.longtailvideo.jwplayer.playlist;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.api.ads.config.DaiSessionConfig;

public final class ImaSettingsMapper {

    /**
     * Null input gives null output; otherwise nine settings are copied in the order the
     * DaiSessionConfig constructor expects, so a changed parameter order there would silently swap
     * values here.
     */
    public static DaiSessionConfig fromImaSettings(ImaSdkSettings imaSdkSettings) {
        if (imaSdkSettings == null) {
            return null;
        }
        return new DaiSessionConfig(imaSdkSettings.getSessionId(), imaSdkSettings.getPpid(), imaSdkSettings.getMaxRedirects(), imaSdkSettings.getLanguage(), imaSdkSettings.doesRestrictToCustomPlayer(), imaSdkSettings.getPlayerType(), imaSdkSettings.getPlayerVersion(), imaSdkSettings.getAutoPlayAdBreaks(), imaSdkSettings.isDebugMode());
    }
}
