/*
 * Listens for ad, playlist and setup events and keeps two pieces of state. inAdBreak is raised by
 * an ad break start and lowered by an ad break end, a new playlist item or a setup error. lastAdId
 * is overwritten by every ad impression. The constructor registers the instance with three
 * dispatchers for five event types, so the state starts updating as soon as construction returns.
 * The context, controls, holder, state and controller references are only stored here.
 */
package com.jwplayer.player.internal;

import android.content.Context;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

// Tracks whether an ad break is running and remembers the last ad impression.
public final class AdEventsTracker implements AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener,
        AdvertisingEvents.OnAdImpressionListener, VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnSetupErrorListener {
    public final Context context;
    public final JsPlayerControls playerControls;
    public final PlayerHolder playerHolder;
    public final PlayerEventListener playerState;
    public final PlayerController eventBus;
    /**
     * Starts false; a start with no matching end stays true until the next playlist item or setup
     * error clears it.
     */
    public boolean inAdBreak = false;
    /**
     * Null until the first impression arrives; afterwards it keeps the last adId even after the
     * break ends.
     */
    public String lastAdId;
    public AdEventsTracker(Context context, JsPlayerControls playerControls, PlayerHolder playerHolder,
                           AdEventDispatcher adEventDispatcher,
                           PlaylistEventDispatcher playlistEventDispatcher,
                           PlayerSetupEventDispatcher playerSetupEventDispatcher,
                           PlayerEventListener playerState, PlayerController eventBus) {
        this.context = context;
        this.playerControls = playerControls;
        this.playerHolder = playerHolder;
        this.playerState = playerState;
        this.eventBus = eventBus;
        // Registration comes after every field is assigned, so a callback fired during
        // registration sees a fully set-up instance.
        adEventDispatcher.addListener(AdEventType.AD_IMPRESSION, this);
        adEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        adEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playerSetupEventDispatcher.addListener(SetupEventType.SETUP_ERROR, this);
    }

    @Override // OnPlaylistItemListener
    public void onPlaylistItem(PlaylistItemEvent event) {
        // Clears the flag so a break left open by the previous item does not carry over to the new
        // one.
        inAdBreak = false;
    }

    @Override // OnAdBreakStartListener
    public void onAdBreakStart(AdBreakStartEvent event) {
        inAdBreak = true;
    }

    @Override // OnAdImpressionListener
    public void onAdImpression(AdImpressionEvent event) {
        lastAdId = event.adId;
    }

    @Override // OnAdBreakEndListener
    public void onAdBreakEnd(AdBreakEndEvent event) {
        inAdBreak = false;
    }

    @Override // OnSetupErrorListener
    public void onSetupError(SetupErrorEvent event) {
        inAdBreak = false;
    }
}
