/*
 * Drives the error view from player events. Setup errors and playback errors each copy the event's
 * message and code into live data and then show the view. Loading a new playlist item hides the
 * view again and clears the values to an empty message and code -1. setup subscribes to the three
 * dispatchers and teardown unsubscribes from them. release nulls those dispatcher references, so
 * teardown must run before release, and the emitters must be assigned before setup.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ErrorViewModel;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

public final class ErrorViewModelImpl extends ControlsViewModel2 implements ErrorViewModel, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnPlaylistItemListener {
    public MutableLiveData<String> errorMessage;
    /**
     * Holds -1 while there is no error, both after setup and after each new playlist item.
     */
    public MutableLiveData<Integer> errorCode;
    public PlaybackEventDispatcher errorEmitter;
    public PlaylistEventDispatcher playlistItemEmitter;
    public PlayerSetupEventDispatcher setupErrorEmitter;

    public ErrorViewModelImpl(ControlsDispatcher controlsDispatcher) {
        super(controlsDispatcher);
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);
        this.setupErrorEmitter.addListener(SetupEventType.SETUP_ERROR, this);
        this.errorEmitter.addListener(PlaybackEventType.ERROR, this);
        this.playlistItemEmitter.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // Resetting here keeps an error from an earlier session from showing when the model is set
        // up again.
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.setupErrorEmitter.removeListener(SetupEventType.SETUP_ERROR, this);
        this.errorEmitter.removeListener(PlaybackEventType.ERROR, this);
        this.playlistItemEmitter.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        // After this, teardown would fail with a NullPointerException on the emitters, so release
        // must come last.
        this.errorEmitter = null;
        this.playlistItemEmitter = null;
        this.setupErrorEmitter = null;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new item hides any earlier error and restores the empty message and the -1 code, the
        // same state that setup leaves.
        setVisibility(Boolean.valueOf(false));
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override
    public final void onSetupError(SetupErrorEvent setupErrorEvent) {
        this.errorMessage.setValue(setupErrorEvent.b);
        this.errorCode.setValue(setupErrorEvent.c);
        // Visibility is set after the message and code, so an observer that reacts to the view
        // becoming visible reads the new values.
        setVisibility(Boolean.valueOf(true));
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.errorMessage.setValue(errorEvent.b);
        this.errorCode.setValue(errorEvent.c);
        // Playback errors are handled exactly like setup errors: the event's message and code are
        // copied and the view is shown.
        setVisibility(Boolean.valueOf(true));
    }
}
