/*
 * Tracks three things for the container around the player controls: whether it is visible, whether
 * controls are enabled and whether an ad is available. These are driven by ad-break, before-play,
 * play and playlist-item events. Its five listeners are registered in the constructor rather than
 * in a setup method, and removed in release. An ad break hides the container, marks an ad
 * available and disables controls, and the break's end reverses all three. A before-play event
 * disables controls until a play event re-enables them, and a new playlist item clears the ad flag
 * and enables controls.
 */
package com.jwplayer.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.player.notify.PlayerHostHolder;

public final class ControlsContainerViewModelImpl extends ControlsViewModel2 implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnBeforePlayListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistItemListener, ControlsContainerViewModel {
    /**
     * Visibility of the container itself, kept apart from the inherited visibility that the
     * constructor sets to false.
     */
    public final MutableLiveData<Boolean> isVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isControlsEnabled;
    public final MutableLiveData<Boolean> isAdAvailable;
    public final PlayerHostHolder viewState;
    public final PlaylistEventDispatcher playlistEvents;
    public final PlaybackEventDispatcher playEvents;
    public AdEventDispatcher adEvents;

    public ControlsContainerViewModelImpl(ControlsDispatcher controlsEvents,
                                         PlayerHostHolder viewState,
                                         PlaylistEventDispatcher playlistEvents,
                                         AdEventDispatcher adEvents,
                                         PlaybackEventDispatcher playEvents)
    {
        super(controlsEvents);

        this.viewState = viewState;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.playEvents = playEvents;

        // Initial state: container visible, inherited visibility off, controls disabled and no ad.
        // Controls stay disabled until a playlist item, play or ad-break-end event arrives.
        isVisible.setValue(true);
        setVisibility(false);
        isControlsEnabled = new MutableLiveData<>(false);
        isAdAvailable = new MutableLiveData<Boolean>();
        isAdAvailable.setValue(false);

        // Registering here means events are received from construction onward, with no setup call
        // needed; release is the only place they are removed.
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        adEvents.addListener(AdEventType.BEFORE_PLAY, this);
        playEvents.addListener(PlaybackEventType.PLAY, this);
    }

    @Override
    public void release()
    {
        super.release();

        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        adEvents.removeListener(AdEventType.BEFORE_PLAY, this);
        playEvents.removeListener(PlaybackEventType.PLAY, this);
        // adEvents is null after this, so a second release would throw at the adEvents
        // removeListener calls above; call release once.
        adEvents = null;
    }

    @Override
    public MutableLiveData<Boolean> getAdAvailable() {
        // Returns the mutable instance itself, so callers observe the same object that the ad and
        // playlist handlers write.
        return isAdAvailable;
    }

    @Override
    public void onAdBreakStart(@NonNull AdBreakStartEvent event) {
        isVisible.setValue(false);
        isAdAvailable.setValue(true);
        isControlsEnabled.setValue(false);
    }

    @Override
    public void onAdBreakEnd(@NonNull AdBreakEndEvent event) {
        isVisible.setValue(true);
        isAdAvailable.setValue(false);
        isControlsEnabled.setValue(true);
    }

    @Override
    public void onPlaylistItem(@NonNull PlaylistItemEvent event) {
        isAdAvailable.setValue(false);
        isControlsEnabled.setValue(true);
    }

    @Override
    public void onBeforePlay(BeforePlayEvent event) {
        // Controls stay disabled from BEFORE_PLAY until PLAY, AD_BREAK_END or a new playlist item
        // sets them true again. Example: before-play, then ad break start, ad break end and play
        // leaves controls enabled once the ad ends.
        isControlsEnabled.setValue(false);
    }

    @Override
    public void onPlay(@NonNull PlayEvent event) {
        isControlsEnabled.setValue(true);
    }
}
