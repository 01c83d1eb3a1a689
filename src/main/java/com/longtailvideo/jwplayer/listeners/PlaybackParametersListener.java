/*
 * Callback interface with one method that receives changed media3 PlaybackParameters.
 */
package com.longtailvideo.jwplayer.listeners;

import androidx.media3.common.PlaybackParameters;

public interface PlaybackParametersListener {

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
}
