/*
 * Callback interface with four methods covering player errors, playback state with playWhenReady,
 * the first rendered frame, and video size changes.
 */
package com.longtailvideo.jwplayer.listeners;

import androidx.media3.common.VideoSize;

public interface PlayerStateListener {

    void onError(Exception exception);

    void onPlayerStateChanged(int playbackState, boolean playWhenReady);

    void onRenderedFirstFrame();

    void onVideoSizeChanged(VideoSize videoSize);
}
