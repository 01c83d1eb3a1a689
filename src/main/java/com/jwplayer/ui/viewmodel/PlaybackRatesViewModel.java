/*
 * Drives the playback-rate submenu. The rates from the config become string levels, the player's
 * current rate becomes the selected level, and a visibility LiveData decides whether the menu is
 * shown. setup hides the menu, registers for rate changes, playlist items and time updates, then
 * applies the config. Each new playlist item hides the menu again and reapplies the config held by
 * the player model. Visibility always comes from ratesEnabled, which only applyConfig recomputes,
 * and time updates turn it on once the position moves.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.PlaybackRatesMenuViewModel;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.ui.UiController;

import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;

import java.util.ArrayList;
import java.util.Arrays;

public final class PlaybackRatesViewModel extends GroupViewModel<String> implements VideoPlayerEvents.OnPlaybackRateChangedListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener, PlaybackRatesMenuViewModel {
    public PlaybackEventDispatcher playbackDispatcher;
    public PlayerController playerController;
    public final PlayerControls playerControls;
    /**
     * True only when more than one rate exists and the UI config enables the rates menu; every
     * visibility update reads it.
     */
    public boolean ratesEnabled = false;
    public PlaylistEventDispatcher playlistDispatcher;
    public SeekEventDispatcher seekDispatcher;
    /**
     * Holds the last position seen by onTime, which skips repeated updates for the same position.
     */
    public double lastPosition = 0;
    public final MutableLiveData visibilityData = new MutableLiveData();

    public PlaybackRatesViewModel(PlayerController playerController, JsPlayerControls jsPlayerControls, PlaybackEventDispatcher playbackEventDispatcher, PlaylistEventDispatcher playlistEventDispatcher, SeekEventDispatcher seekEventDispatcher, ControlsDispatcher controlsDispatcher, UiController uiController) {
        super(controlsDispatcher, UiGroup.SETTINGS_PLAYBACK_SUBMENU, uiController);
        this.playerController = playerController;
        this.playerControls = jsPlayerControls;
        this.playbackDispatcher = playbackEventDispatcher;
        this.seekDispatcher = seekEventDispatcher;
        this.playlistDispatcher = playlistEventDispatcher;
    }

    /**
     * Builds the level list from the configured rates, falling back to
     * PlayerConfig.DEFAULT_PLAYBACK_RATES when none are set.
     */
    public final void applyConfig(PlayerConfig playerConfig) {
        ArrayList arrayList = new ArrayList();
        double[] dArr = PlayerConfig.DEFAULT_PLAYBACK_RATES;
        double[] dArr2 = playerConfig.playbackRates;
        if (dArr2 == null) {
            dArr2 = dArr;
        }
        // Arrays.sort works in place, so the configured or default array itself is reordered and
        // the loop below reads it in ascending order; for example, rates 1.5, 0.5, 1.0 become the
        // levels "0.5", "1.0", "1.5".
        Arrays.sort(dArr2);
        double[] dArr3 = playerConfig.playbackRates;
        if (dArr3 != null) {
            dArr = dArr3;
        }
        int length = dArr.length;
        for (int i = 0; i < length; i++) {
            arrayList.add(String.valueOf(dArr[i]));
        }
        this.levels.setValue(arrayList);
        // The selected level is the rate as String.valueOf formats it, so it matches a level only
        // when the same double appears in the list, such as "1.0".
        this.selectedLevel.setValue(String.valueOf(this.playerController.playerModel.playbackRate));
        // A single configured rate, for example only 1.0, leaves the menu disabled even when
        // playbackRatesMenuEnabled is set.
        this.ratesEnabled = arrayList.size() > 1 && playerConfig.uiConfig.playbackRatesMenuEnabled;
        this.visibilityData.setValue(Boolean.valueOf(this.ratesEnabled));
    }

    @Override
    public final void onPlaybackRateChanged(PlaybackRateChangedEvent playbackRateChangedEvent) {
        this.selectedLevel.setValue(String.valueOf(playbackRateChangedEvent.getPlaybackRate()));
        this.visibilityData.setValue(Boolean.valueOf(this.ratesEnabled));
    }

    @Override
    public final MutableLiveData getVisibilityLiveData() {
        return this.visibilityData;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // The menu is hidden first, then applyConfig may show it again from the player model's
        // config.
        this.visibilityData.setValue(Boolean.valueOf(false));
        applyConfig(this.playerController.playerModel.config);
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        double d = timeEvent.getPosition();
        // An identical position returns early, so visibility is only recomputed when the position
        // changes.
        if (d == this.lastPosition) {
            return;
        }
        this.lastPosition = d;
        // A position of -1.0 hides the menu even when rates are enabled.
        this.visibilityData.setValue(Boolean.valueOf(this.ratesEnabled && d != -1.0d));
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);
        // The menu starts hidden, and applyConfig at the end of setup decides the real value.
        this.visibilityData.setValue(Boolean.valueOf(false));
        this.playbackDispatcher.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.seekDispatcher.addListener(SeekEventType.TIME, this);
        applyConfig(playerConfig);
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.playbackDispatcher.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.seekDispatcher.removeListener(SeekEventType.TIME, this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        // teardown must run before this, since it uses the dispatchers nulled here.
        super.release();
        this.playlistDispatcher = null;
        this.seekDispatcher = null;
        this.playbackDispatcher = null;
        this.playerController = null;
    }
}
