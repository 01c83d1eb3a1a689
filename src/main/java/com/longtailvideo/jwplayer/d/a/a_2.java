/*
 * Keeps the JWPlayer passed on initialization in b; the set in a is left untouched here.
 */
package com.longtailvideo.jwplayer.d.a;

import com.jwplayer.pub.api.JWPlayer;

import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 implements JWPlayer.PlayerInitializationListener {
    public CopyOnWriteArraySet a;
    public JWPlayer b;

    @Override
    public final void onPlayerInitialized(JWPlayer player) {
        this.b = player;
    }
}
