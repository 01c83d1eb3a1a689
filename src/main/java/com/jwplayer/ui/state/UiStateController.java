/*
 * Maps player and ad events to one UiState value held in LiveData. Each handler overwrites the
 * value without looking at the previous state, so the last event delivered wins. Playlist item and
 * ad break start leave the state unchanged, while an ad break end sets PLAYING. The state field
 * has no initializer here, so it must be assigned before the first event arrives; otherwise
 * setValue throws a NullPointerException.
 */
package com.jwplayer.ui.state;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public final class UiStateController implements EventListeners.PlayerConfigListener,
                                          AdvertisingEvents.OnAdBreakEndListener,
                                          AdvertisingEvents.OnAdBreakStartListener,
                                          VideoPlayerEvents.OnBufferListener,
                                          VideoPlayerEvents.OnErrorListener,
                                          VideoPlayerEvents.OnIdleListener,
                                          VideoPlayerEvents.OnPauseListener,
                                          VideoPlayerEvents.OnPlayListener,
                                          VideoPlayerEvents.OnPlaylistCompleteListener,
                                          VideoPlayerEvents.OnPlaylistItemListener,
                                          VideoPlayerEvents.OnSetupErrorListener {

    /**
     * Raw LiveData that receives UiState values.
     */
    public MutableLiveData state;

    @Override
    public void onPlayerConfig(PlayerConfigEvent playerConfigEvent) {
        // A new config returns the UI to IDLE whatever it showed before.
        state.setValue(UiState.IDLE);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {}

    /**
     * The ad break start changes nothing here; only the end sets PLAYING.
     */
    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {}

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        state.setValue(UiState.COMPLETE);
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // The state becomes PLAYING after an ad break even if content was paused before it.
        state.setValue(UiState.PLAYING);
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        state.setValue(UiState.PAUSED);
    }

    @Override
    public void onError(ErrorEvent errorEvent) {
        // Playback errors and setup errors both end in ERROR and are not told apart.
        state.setValue(UiState.ERROR);
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        state.setValue(UiState.PLAYING);
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        // Buffering is shown as LOADING.
        state.setValue(UiState.LOADING);
    }

    @Override
    public void onSetupError(SetupErrorEvent setupErrorEvent) {
        state.setValue(UiState.ERROR);
    }

    @Override
    public void onIdle(IdleEvent event) {
        state.setValue(UiState.IDLE);
    }
}
