/*
 * Mutable holder for whether fullscreen is on, the handler that performs it, and an Android
 * Handler.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.os.Handler;

import com.jwplayer.pub.api.fullscreen.ExtensibleFullscreenHandler;

public final class FullscreenState {

    public boolean fullscreenEnabled = false;

    public ExtensibleFullscreenHandler fullscreenHandler;

    public Handler handler;
}
