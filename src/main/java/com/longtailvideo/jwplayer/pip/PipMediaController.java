/*
 * Tracks host lifecycle pause and resume for picture-in-picture handling and resets playback and
 * ad UI state on resume. The constructor keeps the dispatchers and error bridge, then registers
 * this instance with the lifecycle dispatcher for ON_PAUSE and ON_RESUME. The paused flag reflects
 * the most recent pause or resume callback. resetControls works on the controls and uiView view
 * models, which start null and are assigned from outside, so it acts only on those already set.
 * The support query returns false and emits a warning on every call.
 */
package com.longtailvideo.jwplayer.pip;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseListener;
import com.jwplayer.lifecycle.StopListener;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.PlayerUiManager;
import com.jwplayer.ui.viewmodel.AdvertisingViewModel;
import com.jwplayer.ui.viewmodel.PlaybackViewModel;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.notify.Placeholder;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;

public final class PipMediaController implements StopListener, PauseListener, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, PipMarker {
    public static final String MEDIA_CONTROL_ACTION = "media_control";
    public final AdEventDispatcher analytics;
    public final JsPlayerControls config;
    /**
     * Null until assigned from outside; resetControls skips it while null.
     */
    public PlaybackViewModel controls;
    public final PlaybackEventDispatcher adapter;

    public final ErrorEventBridge errorReporter;
    /**
     * True after onPause and false again after onResume; starts false.
     */
    public boolean paused = false;

    /**
     * Null until assigned from outside; resetControls skips it while null.
     */
    public AdvertisingViewModel uiView;
    public final PlayerUiManager uiController;

    /**
     * Registration happens inside the constructor, so lifecycle callbacks can reach this instance
     * as soon as construction finishes.
     */
    public PipMediaController(
            JsPlayerControls config,
             PlayerUiManager plugins,
             PlayerEventListener pipCallback,
            ErrorEventBridge errorReporter,
             PlaybackEventDispatcher eventEmitter,
            AdEventDispatcher analytics,
            Placeholder placeholder,
            JWPlayerView view,
             LifecycleEventDispatcher dispatcher) {
        this.errorReporter = errorReporter;
        this.uiController = plugins;
        this.config = config;
        this.adapter = eventEmitter;
        this.analytics = analytics;
        new PictureInPictureParams.Builder();
        // Both registrations use this same instance as the observer.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
    }

    @Override
    public void onResume() {
        // Resume clears the paused flag first, then restores UI state through resetControls.
        this.paused = false;
        resetControls();
    }

    @Override
    public void onPause() {
        // Pausing only sets the flag and touches no UI state.
        this.paused = true;
    }

    /**
     * Returns false after sending warning 309101 through the error bridge, so every call emits one
     * warning.
     */
    public boolean isPictureInPictureSupported() {
        this.errorReporter.sendWarning(309101, "Error Code: 309101 Picture in picture is not supported");
        return false;
    }

    /**
     * On the playback model it clears the pending ad break and sets isCasting to false; on the ad
     * model it clears skippable. Calling it again has the same effect.
     */
    public void resetControls() {
        PlaybackViewModel playbackViewModel = this.controls;
        if (playbackViewModel != null) {
            playbackViewModel.adBreakPending = false;
            playbackViewModel.isCasting.setValue(Boolean.FALSE);
            this.controls.getClass();
        }
        AdvertisingViewModel advertisingViewModel = this.uiView;
        if (advertisingViewModel != null) {
            advertisingViewModel.skippable = false;
        }
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPauseListener
    public void onPause(PauseEvent pauseEvent) {
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlayListener
    public void onPlay(PlayEvent playEvent) {
    }

    public interface PipCallback {
    }

    public final class PipActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            throw null;
        }
    }
}
