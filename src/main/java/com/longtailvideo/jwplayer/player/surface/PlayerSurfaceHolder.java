/*
 * Builds and swaps the video surface inside the player view. rebuildSurface drops the old
 * container and creates an AspectRatioFrameLayout holding a TextureView- or SurfaceView-based
 * VideoSurface with a black overlay on top. It inserts the container after the last remaining
 * AspectRatioFrameLayout child. The new views are stored in this holder's fields, which a subclass
 * clears on release, and layout work is deferred through the handler.
 */
package com.longtailvideo.jwplayer.player.surface;

import app.color.ViewUpdateTask;
import app.delegate.TypedDelegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.Player2;
import com.longtailvideo.jwplayer.player.PlayerViewManager;
import com.longtailvideo.jwplayer.player.surface.view.SurfaceViewVideoSurface;
import com.longtailvideo.jwplayer.player.surface.view.TextureVideoSurface;
import com.longtailvideo.jwplayer.player.surface.view.VideoSurface;

import java.util.concurrent.CountDownLatch;

/**
 * Holds the player video surface to show
 */
public class PlayerSurfaceHolder implements PlayerViewManager.PlayerViewCallback {
    public final JWPlayerView playerView;
    public final Handler handler;
    public final Context context;
    public final PlayerEventListener playerSettings;
    public Player2 player;

    public CountDownLatch surfaceLatch;

    public boolean hasSurface;

    public View surfaceView;
    public View blackOverlay;

    //This is the parent view of the surface view
    public AspectRatioFrameLayout containerLayout;

    public int containerIndex = -1;

    /**
     * When true, rebuildSurface leaves the new container visible even if ifAddSurface is set.
     */
    public boolean isUIInvisible = false;

    /**
     * One delegate instance is kept across rebuilds and set as the callback on every new
     * VideoSurface.
     */
    public final TypedDelegate surfaceCallback = new TypedDelegate(this, 0);

    public PlayerSurfaceHolder(Context context, JWPlayerView playerView, Handler handler, PlayerEventListener playerSettings) {
        this.context = context;
        this.playerView = playerView;
        this.handler = handler;
        this.playerSettings = playerSettings;
    }

    /**
     * Replaces the container and the video surface in the player view, using a texture view when requested.
     */
    public static void rebuildSurface(PlayerSurfaceHolder playerSurfaceHolder, boolean useTexture, boolean ifAddSurface) {
        VideoSurface videoSurface;
        View surfaceView;
        // One MATCH_PARENT, centered params object is applied to the container, the surface view
        // and the overlay.
        final FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.gravity = Gravity.CENTER;

        JWPlayerView playerHost = playerSurfaceHolder.playerView;
        // The previous container is detached before its field is overwritten, so repeated rebuilds
        // do not stack containers in the player view.
        playerHost.removeView(playerSurfaceHolder.containerLayout);
        playerSurfaceHolder.containerLayout = new AspectRatioFrameLayout(playerSurfaceHolder.context, null);
        playerSurfaceHolder.containerLayout.setLayoutParams(containerParams);
        // Each surface is registered as its own listener: the TextureView for SurfaceTexture
        // events, the SurfaceView for SurfaceHolder events.
        if (useTexture) {
            surfaceView = new TextureVideoSurface(playerSurfaceHolder.context, null, 0, 0);
            videoSurface = (VideoSurface) surfaceView;
            ((TextureView) surfaceView).setSurfaceTextureListener((TextureVideoSurface) surfaceView);
        } else {
            surfaceView = new SurfaceViewVideoSurface(playerSurfaceHolder.context);
            videoSurface = (VideoSurface) surfaceView;
            SurfaceHolder holder = ((SurfaceView) surfaceView).getHolder();
            holder.addCallback((SurfaceViewVideoSurface) surfaceView);
        }
        playerSurfaceHolder.surfaceView = surfaceView;

        videoSurface.getView().setLayoutParams(containerParams);
        ((VideoSurface) playerSurfaceHolder.surfaceView).setCallback(playerSurfaceHolder.surfaceCallback);
        playerSurfaceHolder.blackOverlay = new View(playerSurfaceHolder.context);
        playerSurfaceHolder.blackOverlay.setBackgroundColor(Color.BLACK);
        playerSurfaceHolder.blackOverlay.setLayoutParams(containerParams);
        // The surface is added before the overlay, so the black overlay is drawn on top of the
        // video.
        playerSurfaceHolder.containerLayout.addView(((VideoSurface) playerSurfaceHolder.surfaceView).getView());
        playerSurfaceHolder.containerLayout.addView(playerSurfaceHolder.blackOverlay);
        // Finds the last AspectRatioFrameLayout child; for children [A, frame, B] index becomes 1
        // and the container goes in at 2, and with none it stays -1, so insertion is at 0, beneath
        // all other children.
        int index = -1;
        for (int i = 0; i < playerHost.getChildCount(); i++) {
            if (playerHost.getChildAt(i) instanceof AspectRatioFrameLayout) {
                index = i;
            }
        }
        // With ifAddSurface set and isUIInvisible false, the container starts GONE and takes no
        // space until made visible.
        if (ifAddSurface && !playerSurfaceHolder.isUIInvisible) {
            playerSurfaceHolder.containerLayout.setVisibility(View.GONE);
        }
        playerHost.addView(playerSurfaceHolder.containerLayout, index + 1);
    }

    /**
     * Posts a ViewUpdateTask built from this holder and surfaceNum; it runs later on the handler's
     * thread, not within this call.
     */
    public final void scheduleLayout(final int surfaceNum) {
        ViewUpdateTask viewUpdateTask = new ViewUpdateTask(this, surfaceNum, 2);
        handler.post(viewUpdateTask);
    }

}
