/*
 * Groups one playback session's player, string resources, error bridge and config with its mutable
 * item list and position. The constructor only stores references and creates empty collections.
 */
package com.longtailvideo.jwplayer.player.session;

import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import com.longtailvideo.jwplayer.localization.StringResources;
import com.longtailvideo.jwplayer.player.Player2;
import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;

/**
 * Holds the player, its configuration and the state of a playback session
 */
public final class PlaybackSession {
    public final CaptionsNotifier config;
    public final ArrayList items;
    public final Player2 player;
    public final StringResources resources;
    public final ErrorEventBridge analytics;
    public final SparseArrayCompat indexedItems;
    public String sourceName;
    /**
     * currentIndex starts at -1, below any valid list position, while previousIndex starts at 0.
     */
    public int currentIndex;
    public int previousIndex;

    /**
     * The AndroidStringResources argument is kept through the StringResources interface, so only
     * the four interface getters are reachable through the resources field.
     */
    public PlaybackSession(AndroidStringResources stringResources, Player2 player, ErrorEventBridge errorEventBridge, CaptionsNotifier config, String sourceName) {
        currentIndex = -1;
        previousIndex = 0;
        this.player = player;
        this.config = config;
        this.sourceName = sourceName;
        this.items = new ArrayList();
        this.indexedItems = new SparseArrayCompat();
        this.resources = stringResources;
        this.analytics = errorEventBridge;
    }
}
