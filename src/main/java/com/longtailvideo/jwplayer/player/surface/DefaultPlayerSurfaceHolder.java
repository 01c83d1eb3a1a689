/*
 * Adds teardown of the current video surface: it detaches and releases the surface and takes its
 * view out of the container. It then posts follow-up work on the shared handler.
 */
package com.longtailvideo.jwplayer.player.surface;

import android.content.Context;
import android.os.Handler;

import app.tasks3.SwitchedRunnable;

import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.surface.view.VideoSurface;

/**
 * Holds the player video surface to show
 */
public final class DefaultPlayerSurfaceHolder extends PlayerSurfaceHolder {

    public DefaultPlayerSurfaceHolder(Context context, JWPlayerView playerView, Handler handler, PlayerEventListener playerSettings) {
        super(context, playerView, handler, playerSettings);
    }

    public final void releaseSurface() {
        isUIInvisible = false;
        if (surfaceView != null) {
            ((VideoSurface) surfaceView).setCallback(null);
            ((VideoSurface) surfaceView).release();
            // Only the surface's own view is removed; containerLayout and blackOverlay stay
            // attached to the player view.
            containerLayout.removeView(((VideoSurface) surfaceView).getView());
            surfaceView = null;
        }
        // This is posted on every call, even when no surface was present, and runs later on the
        // handler's thread.
        handler.post(new SwitchedRunnable(this, 11));
    }

}
