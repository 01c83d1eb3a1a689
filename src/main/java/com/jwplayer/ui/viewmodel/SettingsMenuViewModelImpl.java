/*
 * Manages the settings menu and its four submenus. Opening the menu outside fullscreen pauses
 * playing content; closing it resumes playback when the state captured at opening was PLAYING. The
 * menu hides its components and reports hover to the controls while open. updateGroupState merges
 * the submenu providers' visibility into a per-group map and closes the menu when no submenu has
 * content. The menu also closes on a new playlist item and when leaving fullscreen. teardown
 * detaches listeners and observers; release then nulls the dispatchers and the state source, so
 * the two must run in that order.
 */
package com.jwplayer.ui.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.SettingsMenuViewModel;
import com.jwplayer.ui.ComponentUtils;
import com.jwplayer.ui.ControlsGroupProvider;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.longtailvideo.jwplayer.player.StateProvider;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import tasks.DeferredTask;
import ui.MenuObserver;

public final class SettingsMenuViewModelImpl extends ControlsViewModel2 implements SettingsMenuViewModel, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlaylistItemListener {
    public final MutableLiveData<Boolean> visibleState;
    public final MutableLiveData<Boolean> fullscreenState;
    public final MutableLiveData<Boolean> settingsVisible;
    public final MutableLiveData<UiGroup> currentGroup;
    public final MutableLiveData<String> title;
    public final MutableLiveData<Object> selectedValue;
    /**
     * Holds the QualityMenuViewModel given to the constructor.
     */
    public final QualityMenuViewModel captionsMenu;
    public final ArrayList settingsComponents;
    /**
     * Holds the CaptionsMenu given to the constructor.
     */
    public final CaptionsMenu qualityMenu;
    public PlaylistEventDispatcher playlistEmitter;
    public FullscreenEventDispatcher fullscreenEmitter;
    public final AudioTracksMenu audioMenu;
    public final PlaybackRatesViewModel playbackRateMenu;
    public final PlayerControls playbackController;
    public StateProvider playerStateSource;
    /**
     * Player state captured at setup and each time the menu opens. On close it decides whether
     * playback resumes.
     */
    public PlayerState playerState;
    /**
     * Last visibility pushed to settingsComponents, so setAllVisible runs only when that value
     * changes.
     */
    public boolean menuVisible;
    public MenuObserver visibleObserver;
    public MenuObserver multipleTracksObserver;
    public MenuObserver playlistObserver;
    public MenuObserver levelsObserver;
    public MenuObserver selectedLevelObserver;
    public MenuObserver audioTracksObserver;
    public MenuObserver playbackRateObserver;
    public MenuObserver captionsObserver;
    public final MutableLiveData<Map<UiGroup, Boolean>> groupVisibility;
    public final ControlsVisibilityManager visibilityManager;
    public final Handler handler;

    public SettingsMenuViewModelImpl(ControlsDispatcher controlsDispatcher, PlaylistEventDispatcher playlistEventDispatcher, FullscreenEventDispatcher fullscreenEventDispatcher, QualityMenuViewModel qualityMenuViewModel, CaptionsMenu captionsMenu, AudioTracksMenu audioTracksMenu, PlaybackRatesViewModel eventBus, Handler handler, JsPlayerControls jsPlayerControls, StateProvider stateProvider, ArrayList arrayList, ControlsVisibilityManager controlsVisibilityManager) {
        super(controlsDispatcher);
        this.menuVisible = false;
        this.playlistEmitter = playlistEventDispatcher;
        this.fullscreenEmitter = fullscreenEventDispatcher;
        this.playbackController = jsPlayerControls;
        this.playerStateSource = stateProvider;
        this.settingsComponents = arrayList;
        this.visibilityManager = controlsVisibilityManager;
        this.handler = handler;
        this.captionsMenu = qualityMenuViewModel;
        this.qualityMenu = captionsMenu;
        this.audioMenu = audioTracksMenu;
        this.playbackRateMenu = eventBus;

        this.groupVisibility = new MutableLiveData<>();
        this.visibleState = new MutableLiveData<>();
        this.fullscreenState = new MutableLiveData<>();
        this.settingsVisible = new MutableLiveData<>();
        this.currentGroup = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
        this.selectedValue = new MutableLiveData<>();
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);

        this.playlistEmitter.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEmitter.addListener(FullscreenEventType.FULLSCREEN, this);

        this.visibleState.setValue(false);
        this.fullscreenState.setValue(false);
        this.settingsVisible.setValue(false);
        this.currentGroup.setValue(null);
        this.title.setValue("");

        this.playerState = this.playerStateSource.getPlayerState();

        // Posting defers the task until the handler runs it after setup returns, rather than
        // running it inline.
        this.handler.post(new DeferredTask(this, 4));
    }

    @Override
    public final void setVisibility(Boolean visible) {
        Boolean current = (Boolean) this.visibleData.getValue();
        // A null value counts as hidden, so the first call with true is treated as a real change.
        boolean wasVisible = current != null ? current.booleanValue() : false;
        // Repeated calls with the same value return here, so playback is not paused or resumed
        // again.
        if (wasVisible != visible) {
            super.setVisibility(visible);

            Boolean fullscreenValue = (Boolean) this.fullscreenState.getValue();
            // Components are visible only while the menu is open outside fullscreen; opening in
            // fullscreen gives false.
            boolean menuVisible = visible && !(fullscreenValue != null && fullscreenValue.booleanValue());

            if (menuVisible != this.menuVisible) {
                ComponentUtils.setAllVisible(this.settingsComponents, menuVisible);
            }

            Boolean fullscreenNow = (Boolean) this.fullscreenState.getValue();
            boolean fullscreen = fullscreenNow != null && fullscreenNow.booleanValue();

            if (visible) {
                // The state is captured before the pause below, so it still reads PLAYING and
                // closing can resume playback.
                this.playerState = this.playerStateSource.getPlayerState();
            }

            // Outside fullscreen, playback pauses while the menu is open and resumes when it closes.
            if (visible && this.playerStateSource.getPlayerState() == PlayerState.PLAYING && !fullscreen) {
                this.playbackController.pause();
            }

            // Resuming uses the state captured at opening, not the current state: content that was
            // paused when the menu opened stays paused.
            if (!visible && this.playerState == PlayerState.PLAYING && !fullscreen) {
                this.playbackController.play();
            }

            // Holding hover while the menu is open reports the menu to the visibility manager as
            // in use.
            this.visibilityManager.setHovered(visible);

            this.menuVisible = menuVisible;
        }
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        // The menu closes before fullscreenState changes. Leaving fullscreen therefore still sees
        // fullscreen as true in setVisibility, and play() is not called.
        if (!fullscreenEvent.b) {
            setVisibility(Boolean.valueOf(false));
        }
        this.fullscreenState.setValue(fullscreenEvent.b);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        setVisibility(Boolean.valueOf(false));
    }

    public final void updateGroupState() {
        HashMap hashMap = new HashMap();
        UiGroup uiGroup = null;
        // The providers are checked in a fixed order; a provider whose visibility is still null is
        // left out of the map.
        for (ControlsGroupProvider controlsGroupProvider : Arrays.<ControlsGroupProvider>asList(this.captionsMenu, this.audioMenu, this.qualityMenu, this.playbackRateMenu)) {
            Boolean groupVisible = (Boolean) controlsGroupProvider.getVisibilityLiveData().getValue();
            if (groupVisible != null) {
                hashMap.put(controlsGroupProvider.getGroup(), groupVisible);
                if (groupVisible.booleanValue() && uiGroup == null) {
                    uiGroup = controlsGroupProvider.getGroup();
                }
            }
        }
        // Only whether some group is visible matters here; which group was first is not used
        // further.
        boolean hasVisibleGroup = uiGroup != null;
        this.visibleState.setValue(Boolean.valueOf(hasVisibleGroup));
        this.groupVisibility.setValue(hashMap);
        // With no submenu showing, the menu closes, which also resumes playback if it was paused
        // by opening.
        if (!hasVisibleGroup) {
            setVisibility(Boolean.valueOf(false));
        }
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEmitter = null;
        this.fullscreenEmitter = null;
        this.playerStateSource = null;
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.playlistEmitter.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEmitter.removeListener(FullscreenEventType.FULLSCREEN, this);
        // Each removeObserver needs the same observer instance that was registered on that live
        // data.
        this.captionsMenu.visible.removeObserver(visibleObserver);
        this.audioMenu.multipleTracks.removeObserver(multipleTracksObserver);
        this.playbackRateMenu.visibilityData.removeObserver(playlistObserver);
        this.qualityMenu.visible.removeObserver(levelsObserver);
        this.captionsMenu.selectedLevel.removeObserver(selectedLevelObserver);
        this.audioMenu.selectedLevel.removeObserver(audioTracksObserver);
        this.playbackRateMenu.selectedLevel.removeObserver(playbackRateObserver);
        this.qualityMenu.selectedLevel.removeObserver(captionsObserver);
    }
}
