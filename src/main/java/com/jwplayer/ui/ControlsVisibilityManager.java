/*
 * Reacts to playback, playlist, ad, cast and accessibility events by calling show or hide on
 * VisibilityTarget entries in components, choosing which targets to touch from the flags it keeps
 * (keepVisible, casting, isVastAd, imaAdPlaying, hovered). Its own hide requests are deferred:
 * hideAfterDelay cancels any pending hideRunnable and posts a new AutoRefreshTask on handler after
 * hideDelay milliseconds, while show only cancels that pending task. The handler, components, the
 * four dispatchers and accessibilityManager must be assigned before events arrive or onDestroy
 * runs, since the methods dereference them without null checks.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import tasks.AutoRefreshTask;

import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.ui.viewmodel.AdvertisingViewModel;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.CastEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.ArrayList;

/**
 * A class that manages the visibility of every UI component of the player.
 */
public final class ControlsVisibilityManager implements AccessibilityManager.AccessibilityStateChangeListener, LifecycleAware,
        AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, CastingEvents.OnCastListener,
        VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, UiController {
    /**
     * Static, so the delay is shared by every instance; onAccessibilityStateChanged switches it
     * between 2000 and accessibleHideDelay, and hideAfterDelay reads it each time it posts.
     */
    public static int hideDelay = 2000;
    /**
     * Delay in milliseconds used instead of 2000 while accessibility services are enabled; with
     * this default, a hide task posted then waits 5000 ms.
     */
    public static int accessibleHideDelay = 5000;
    /**
     * Targets are matched by runtime type: AdvertisingViewModel and ControlbarViewModel instances
     * are treated specially by the event handlers below.
     */
    public ArrayList<VisibilityTarget> components;
    public Handler handler;
    /**
     * State written by the event callbacks that decides which targets later events touch;
     * imaAdPlaying is true only for IMA and IMA_DAI ad breaks.
     */
    public boolean hovered, keepVisible, inAdBreak, casting, isVastAd, imaAdPlaying;
    public PlaybackEventDispatcher playerEvents;
    public PlaylistEventDispatcher playlistEvents;
    public AdEventDispatcher adEvents;
    public CastDispatcher castEvents;
    public AccessibilityManager accessibilityManager;
    /**
     * Holds the last task posted by hideAfterDelay so a later show, hover or destroy can cancel
     * it; null until the first post.
     */
    public Runnable hideRunnable;

    /**
     * Minimal show/hide contract for the components this manager drives.
     */
    public interface VisibilityTarget {
        void show();

        void hide();
    }

    public void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
        // Turning keepVisible on calls hide only on ControlbarViewModel targets, or on every
        // target while casting, always skipping AdvertisingViewModel ones; e.g. casting=false with
        // a controlbar and an ad target, only the controlbar gets hide. Turning it off schedules
        // the deferred hide instead.
        if (keepVisible) {
            for (VisibilityTarget component : components) {
                if ((component instanceof ControlbarViewModel || casting)
                        && !(component instanceof AdvertisingViewModel))
                    component.hide();
            }
        } else {
            hideAfterDelay();
        }
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
        // During an IMA ad break the hover path is skipped, so hovering then only reschedules the
        // deferred hide, exactly as hovered=false does.
        if (hovered && !imaAdPlaying) {
            removeHideCallback();
            // During a VAST ad only AdvertisingViewModel targets get hide; otherwise every other
            // target does, so the two branches touch disjoint sets.
            if (isVastAd) {
                for (VisibilityTarget component : components) {
                    if (component instanceof AdvertisingViewModel) {
                        component.hide();
                    }
                }
            } else {
                for (VisibilityTarget component : components) {
                    if (!(component instanceof AdvertisingViewModel)) {
                        component.hide();
                    }
                }
            }
        } else {
            hideAfterDelay();
        }
    }

    @Override
    public void onPlay(PlayEvent event) {
        // A play event ends any ad state: inAdBreak and isVastAd are cleared and the deferred hide
        // timer restarts.
        inAdBreak = false;
        isVastAd = false;
        hideAfterDelay();
    }

    @Override
    public void onIdle(IdleEvent event) {
        inAdBreak = false;
        // Nothing happens unless keepVisible or casting is set. While casting every target,
        // advertising ones included, gets hide; otherwise controlbar and advertising targets are
        // skipped, e.g. keepVisible=true, casting=false hides only targets that are neither
        // ControlbarViewModel nor AdvertisingViewModel.
        if(keepVisible || casting) {
            for (VisibilityTarget component : components) {
                if (casting || (!(component instanceof ControlbarViewModel) && !(component instanceof AdvertisingViewModel))) {
                    component.hide();
                }
            }
        }
    }

    @Override
    public void onError(ErrorEvent event) {
        inAdBreak = false;
        // Unlike onIdle, the controlbar is included here: every non-advertising target gets hide
        // when keepVisible or casting is set.
        if (keepVisible || casting) {
            for (VisibilityTarget component: components) {
                if (!(component instanceof AdvertisingViewModel)) {
                    component.hide();
                }
            }
        }
    }

    @Override
    public void onPause(PauseEvent event) {
        inAdBreak = false;
        // Same selection as onError: every non-advertising target, only when keepVisible or
        // casting.
        if (keepVisible || casting) {
            for (VisibilityTarget component: components) {
                if (!(component instanceof AdvertisingViewModel)) {
                    component.hide();
                }
            }
        }
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        inAdBreak = true;
        // At most one of isVastAd and imaAdPlaying is true; a client other than VAST, IMA or
        // IMA_DAI leaves both false, which sends setHovered down its non-VAST branch.
        isVastAd = event.getClient() == AdClient.VAST;
        imaAdPlaying = event.getClient() == AdClient.IMA || event.getClient() == AdClient.IMA_DAI;
        // Every target, advertising ones included, gets show; the pending deferred hide is not
        // cancelled here.
        for (VisibilityTarget component : components) {
            component.show();
        }
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        inAdBreak = false;
        isVastAd = false;
        // Same selection as onError, after also clearing isVastAd.
        if (keepVisible || casting) {
            for (VisibilityTarget component: components) {
                if (!(component instanceof AdvertisingViewModel)) {
                    component.hide();
                }
            }
        }
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        inAdBreak = false;
        isVastAd = false;
        for (VisibilityTarget component: components) {
            if (!(component instanceof AdvertisingViewModel)) {
                component.hide();
            }
        }

        // imaAdPlaying is reset only here and at the next onAdBreakStart, so hover handling stays
        // blocked for the whole IMA break.
        imaAdPlaying = false;
    }

    @Override
    public void onCast(CastEvent event) {
        // Starting a cast hides every non-advertising target at once; ending it schedules the
        // deferred hide.
        casting = event.isActive();
        if (casting) {
            for (VisibilityTarget component : components) {
                if (!(component instanceof AdvertisingViewModel))
                    component.hide();
            }
        } else {
            hideAfterDelay();
        }
    }

    /**
     * Uses the longer hide delay while accessibility services are enabled.
     */
    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // Only affects tasks posted afterwards; a hide task already queued keeps the delay it was
        // posted with.
        if (enabled) {
            hideDelay = accessibleHideDelay;
        } else {
            hideDelay = 2000;
        }
    }

    @Override
    public void onDestroy() {
        // Each listener type is unregistered from its own dispatcher; all four dispatchers and
        // accessibilityManager must be non-null here.
        playerEvents.removeListener(PlaybackEventType.PLAY, this);
        playerEvents.removeListener(PlaybackEventType.ERROR, this);
        playerEvents.removeListener(PlaybackEventType.PAUSE, this);
        playerEvents.removeListener(PlaybackEventType.IDLE, this);

        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);

        castEvents.removeListener(CastEventType.CAST, this);

        accessibilityManager.removeAccessibilityStateChangeListener(this);

        // Cancels the pending hide task so it cannot run after destruction.
        removeHideCallback();
    }

    @Override
    public void show() {
        // Shows nothing itself; it only cancels a pending deferred hide.
        removeHideCallback();
    }

    /**
     * Hide messages sent through this method do not cause a view disappearing instantly. Instead,
     * a callback is registered for a later execution. This allows subsequent hide messages to cancel
     * the execution of the callback until it is eventually reached.
     */
    @Override
    public void hide() {
        hideAfterDelay();
    }

    private void hideAfterDelay() {
        // Cancelling first keeps at most one hide task queued through this field, so repeated hide
        // calls restart the countdown instead of stacking.
        removeHideCallback();
        // A fresh task is built for every post, given this manager and the value 20.
        hideRunnable = new AutoRefreshTask(this, 20);
        handler.postDelayed(hideRunnable, hideDelay);
    }

    private void removeHideCallback() {
        // Null until the first hideAfterDelay, so show or onDestroy before any post skips the
        // removal.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

}
