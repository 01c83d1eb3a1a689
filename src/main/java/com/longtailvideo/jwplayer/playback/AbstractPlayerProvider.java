/*
 * Keeps the resolved source URL, a stream type chosen from the MIME type, and the provider id for
 * concrete providers, which supply positions and durations in milliseconds.
 */
package com.longtailvideo.jwplayer.playback;

import com.jwplayer.player.provider.UrlResolver;
import com.longtailvideo.jwplayer.player.JsEventDispatcher;

import java.util.Locale;

/**
 * Base provider that keeps the current source and reports positions in seconds.
 */
public abstract class AbstractPlayerProvider implements PlayerProvider {
    /**
     * Assigned directly; nothing in this class sets it.
     */
    public String providerId;
    public String sourceUrl;
    public int streamType;
    public final JsEventDispatcher config;
    public final UrlResolver parser;

    public AbstractPlayerProvider(JsEventDispatcher config, UrlResolver parser) {
        this.config = config;
        this.parser = parser;
    }

    @Override
    public final String getProviderId() {
        return providerId;
    }

    public abstract long getCurrentPositionMillis();

    public final float getCurrentPositionSeconds() {
        // Float division, so 1500 ms becomes 1.5 s rather than truncating to 1.
        return getCurrentPositionMillis() / 1000f;
    }

    public abstract long getDurationMillis();

    public final float getDurationSeconds() {
        return getDurationMillis() / 1000f;
    }

    public abstract long getPositionMillis();

    public final float getPositionSeconds() {
        return getPositionMillis() / 1000f;
    }

    public void setSource(String source, String mimeType, String requestId, float position, boolean autoStart, float defaultAudioTrackIndex) {
        // Only the source and the MIME type are read here; the other arguments are not used by
        // this method.
        sourceUrl = parser.resolveUrl(source);

        // Stream type from the MIME type or format name; 3 for anything else
        switch (mimeType.toLowerCase(Locale.US)) {
            // The switch compares a lowercased mimeType using Locale.US, so "HLS" still matches
            // "hls" whatever the device's default locale; a null mimeType throws.
            case "ism":
                streamType = 0;
                break;
            case "application/dash+xml":
            case "mpd":
            case "dash":
                streamType = 1;
                break;
            case "application/x-mpegurl":
            case "hls":
                streamType = 2;
                break;
            default:
                streamType = 3;
                break;
        }
    }
}
