/*
 * Switches playlist items by first announcing a transition through the seek range dispatcher and
 * then asking the JavaScript player instance to load the item.
 */
package com.longtailvideo.jwplayer.player.commands;

import com.jwplayer.events.listeners.EventType2;
import com.jwplayer.events.listeners.PlayerEvent2;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.PlayerApi;

/**
 * Switches playlist items through the JavaScript bridge
 */
public final class PlaylistCommands implements PlayerApi {
    public final JavaScriptBridge scriptBridge;
    public final SeekRangeEventDispatcher eventDispatcher;

    public PlaylistCommands(JavaScriptBridge scriptBridge, SeekRangeEventDispatcher eventDispatcher) {
        this.scriptBridge = scriptBridge;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void playItem(int index) {
        // Listeners get PLAYLIST_ITEM_TRANSITION, with an event built from null, before the script
        // is handed to the bridge, so the notification always comes first in call order.
        eventDispatcher.dispatch(EventType2.PLAYLIST_ITEM_TRANSITION, new PlayerEvent2(null));
        // The index is written as a decimal literal, so playItem(2) evaluates
        // playerInstance.playlistItem(2); with no script arguments.
        scriptBridge.evaluate("playerInstance." + "playlistItem(" + index + ");", true, new ScriptArgument[0]);
    }
}
