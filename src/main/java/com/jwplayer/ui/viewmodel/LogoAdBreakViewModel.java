/*
 * Controls the logo overlay. It shows the logo only when the player config carries a logo config
 * and hides it for the length of each ad break. setup stores the logo config and derives the
 * initial visibility from whether it exists, then subscribes to ad-break start and end events.
 * show() also requires the config's enabled flag, but the ad-break-end path restores visibility
 * from the config's presence alone.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.LogoConfig;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.UiController;
import com.jwplayer.ui.state.UiStateController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;

public final class LogoAdBreakViewModel extends BaseMenuViewModel implements AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnAdBreakEndListener {
    public MutableLiveData<Boolean> logoVisible;
    /**
     * Null when the player config has no logo, which keeps the logo hidden from setup onward.
     */
    public LogoConfig logoConfig;
    public AdEventDispatcher adBreakEmitter;

    public LogoAdBreakViewModel(ControlsDispatcher controlsDispatcher, UiController uiController, UiStateController uiStateController, ControlsVisibilityManager controlsVisibilityManager, PlayerEventListener playerEventListener) {
        super(controlsDispatcher, uiController, uiStateController, controlsVisibilityManager, playerEventListener);
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);

        LogoConfig logoConfig = playerConfig.logoConfig;

        this.logoConfig = logoConfig;

        // logoVisible is set only here; ad breaks change the view's visibility but not this value.
        this.logoVisible.setValue(logoConfig != null);

        setVisibility(this.logoConfig != null);

        // The same dispatcher delivers both start and end events, and teardown removes both
        // subscriptions.
        this.adBreakEmitter.addListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEmitter.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.adBreakEmitter.removeListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEmitter.removeListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        // Nulling the emitter makes teardown unusable afterwards, so teardown must be called
        // before release.
        this.adBreakEmitter = null;
    }

    @Override
    public final void show() {
        // Showing needs both a config and its enabled flag. Without a config, show does nothing.
        if (this.logoConfig != null && this.logoConfig.enabled) {
            super.show();
        }
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // The logo stays hidden until the matching break-end event arrives.
        setVisibility(Boolean.valueOf(false));
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Visibility depends only on whether a config exists, not on its enabled flag: a present
        // but disabled config becomes visible again here, though show() would refuse it.
        setVisibility(this.logoConfig != null);
    }
}
