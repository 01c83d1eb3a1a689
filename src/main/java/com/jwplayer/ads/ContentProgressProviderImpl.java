/*
 * Answers the ad SDK's requests for content progress by reading position and duration from
 * whichever provider ProviderManager currently marks active.
 */
package com.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.player.provider.ProviderManager;
import com.longtailvideo.jwplayer.playback.AbstractPlayerProvider;
import com.longtailvideo.jwplayer.playback.PlayerProvider;

public final class ContentProgressProviderImpl implements ContentProgressProvider {
    public final ProviderManager providerManager;

    public ContentProgressProviderImpl(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        PlayerProvider activeProvider = this.providerManager.activeProvider;
        // No active provider or a duration of zero or less gives VIDEO_TIME_NOT_READY; otherwise
        // position and duration are passed in milliseconds, and the provider must be an
        // AbstractPlayerProvider or the cast throws.
        return activeProvider != null && ((AbstractPlayerProvider) activeProvider).getDurationMillis() > 0L
                ? new VideoProgressUpdate(((AbstractPlayerProvider) activeProvider).getPositionMillis(), ((AbstractPlayerProvider) activeProvider).getDurationMillis())
                : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
