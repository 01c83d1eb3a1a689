/*
 * Implements the JWPlayer interface on top of injected collaborators, turning each public call
 * into a change on a shared state object, a script string sent through a bridge, or an action on a
 * UI view model. The constructor subscribes this instance to lifecycle events and posts a set-up
 * task to the main handler. The no-argument a() and b() callbacks notify the observers in a, and
 * a() also attaches p and C to n.g. onDestroy marks the instance destroyed, detaches those hub
 * entries and releases the UI and the active player. k() validates and stores a new configuration
 * and refreshes UI group visibility on the main thread, while u() and f() share one table that
 * maps each EventType ordinal to a dispatcher and key.
 */
package com.jwplayer.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.player.internal.h;
import com.jwplayer.player.internal.i;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.d_2;
import com.jwplayer.lifecycle.e_2;
import com.jwplayer.lifecycle.f;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.ExtensibleFullscreenHandler;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.bridge.dispatch.j_2;
import com.longtailvideo.jwplayer.bridge.dispatch.m_2;
import com.longtailvideo.jwplayer.bridge.dispatch.n_2;
import com.longtailvideo.jwplayer.bridge.dispatch.o;
import com.longtailvideo.jwplayer.bridge.dispatch.p_2;
import com.longtailvideo.jwplayer.bridge.dispatch.q_2;
import com.longtailvideo.jwplayer.bridge.dispatch.r_2;
import com.longtailvideo.jwplayer.bridge.dispatch.s_2;
import com.longtailvideo.jwplayer.bridge.dispatch.t_2;
import com.longtailvideo.jwplayer.bridge.dispatch.u_2;
import com.longtailvideo.jwplayer.event.types.g_2;
import com.longtailvideo.jwplayer.event.types.k_2;
import com.longtailvideo.jwplayer.player.l_2;
import com.longtailvideo.jwplayer.player.v_2;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import configrunnables.ConfigRunnable;
import app.tasks3.SwitchedRunnable;
import text.UrlTemplates;
import uitasks.AutoRefreshTask;
import app.util.GeneralUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Every collaborator is a final field set once in the constructor; the only state this class
 * changes itself is the flag M and the observer set a, so all other behaviour lives in the
 * injected objects.
 */
public final class c_2 implements d_2, e_2, f, JWPlayer {
    /**
     * Set to true at the start of onDestroy; k() checks it and ignores any configuration that
     * arrives afterwards. Nothing in this class sets it back to false.
     */
    public boolean M;

    // Observers notified on creation, resume and pause.
    public final CopyOnWriteArraySet a = new CopyOnWriteArraySet<>();

    /**
     * Main-thread handler from the constructor. The set-up runnable is posted to it at
     * construction and the teardown runnable in onDestroy, so both run later rather than inside
     * the calling method.
     */
    public final Handler b;

    /**
     * Player view; p() looks up a child view in it by resource id.
     */
    public final JWPlayerView c;

    /**
     * Receives the fullscreen flag from a(boolean) and the finished config at the end of k(), and
     * has its field x set by q().
     */
    public final v_2 d;

    /**
     * Shared state read by the getters. stop() reads t, a and d from it, n() checks p, q() sets r,
     * and k() replaces a with the new config.
     */
    public final l_2 e;

    /**
     * a(boolean) reads its handler field b.
     */
    public final com.longtailvideo.jwplayer.h.b_2 f_2;

    /**
     * Its set i holds the listeners for EventType ordinal 16, which are added and removed directly
     * rather than through a dispatcher.
     */
    public final com.longtailvideo.jwplayer.b_2 g;

    /**
     * Receives volume values from h(int).
     */
    public final com.longtailvideo.jwplayer.player.b.a_2 j;

    /**
     * Its bridge a carries the pauseAd script calls made by l(boolean).
     */
    public final com.jwplayer.b.b_2 k;

    /**
     * Its bridge a carries the setMute script, and its object b records the mute flag in field o.
     */
    public final h l;

    /**
     * Its set a holds the listeners for ordinal 14.
     */
    public final com.longtailvideo.jwplayer.d.a.c_2 h;

    /**
     * Its set a holds the listeners for ordinal 15.
     */
    public final com.longtailvideo.jwplayer.d.a.a_2 i_2;

    /**
     * Returned unchanged by m().
     */
    public final a_2 m;

    /**
     * Its collection g gains p and C in a() and loses them in onDestroy.
     */
    public final com.longtailvideo.jwplayer.player.f n;

    /**
     * Dispatches the WARNING event that k() raises for an invalid media ID.
     */
    public final com.longtailvideo.jwplayer.f.a.d.c_2 o_2;

    /**
     * Not used by u() or f(); it is only added to and removed from n.g, together with C.
     */
    public final t_2 p;

    /**
     * Dispatcher for ordinals 8, 10, 12 and 49 to 54 in u() and f().
     */
    public final n_2 q;

    /**
     * Dispatcher for every ordinal from 22 to 43, the largest block in the listener table.
     */
    public final com.longtailvideo.jwplayer.f.a.a.a_2 r;

    /**
     * Dispatcher for ordinals 62 and 65.
     */
    public final com.longtailvideo.jwplayer.f.a.a.b_2 s;

    /**
     * Serves ordinal 4 only, under its single key.
     */
    public final com.longtailvideo.jwplayer.f.a.a.c_2 t;

    /**
     * Dispatcher for ordinals 0 to 2.
     */
    public final com.longtailvideo.jwplayer.f.a.a.d_2 u;

    /**
     * Dispatcher for ordinals 5, 6 and 9.
     */
    public final com.longtailvideo.jwplayer.f.a.a.f v_3;

    /**
     * Dispatcher for ordinals 3 and 66.
     */
    public final com.longtailvideo.jwplayer.f.a.a.l_2 w;

    /**
     * Dispatcher for ordinals 7, 47 and 48.
     */
    public final o x;

    /**
     * Dispatcher for ordinals 59 to 61.
     */
    public final p_2 y;

    /**
     * Dispatcher for ordinals 19 to 21.
     */
    public final q_2 z;

    /**
     * Dispatcher for ordinals 17 and 18.
     */
    public final m_2 A;

    /**
     * Dispatcher for ordinals 11, 55 and 56.
     */
    public final s_2 B;

    /**
     * This one object plays two roles: it is the second entry added to n.g in a(), and it is the
     * dispatcher for ordinal 13.
     */
    public final t_2 C;

    /**
     * Dispatcher for ordinals 63 and 64.
     */
    public final u_2 D;

    /**
     * Dispatcher for ordinals 45 and 46.
     */
    public final j_2 E;

    /**
     * Dispatcher for ordinal 57.
     */
    public final r_2 F;

    /**
     * Dispatcher for ordinal 58.
     */
    public final com.longtailvideo.jwplayer.f.a.a.e_2 G;

    /**
     * Its map b, from UiGroup to view model, is read by e(UiGroup) and stop().
     */
    public final com.jwplayer.ui.j_2 H;

    /**
     * Its field a is the UI manager that k() reconfigures and onDestroy empties. Its field c holds
     * the set of enabled groups, and its handler b is where refresh tasks are posted.
     */
    public final com.jwplayer.ui.c_2 I;

    public final com.longtailvideo.jwplayer.m.b_2 J;

    /**
     * In onDestroy, its current player b is stopped when present, the object is passed to a.b, and
     * then both a and b are nulled.
     */
    public final com.longtailvideo.jwplayer.d.a.b_2 K;

    /**
     * Playback controller. play, pause and seek go to it, and stop() resets its state object b and
     * sends the stop script through its bridge a.
     */
    public final com.jwplayer.b.f L;

    /**
     * Passes the flag unchanged to d.g; the fullscreen handler read beforehand does not alter the
     * value passed on.
     */
    @Override
    public final void a(boolean flag) {
        ExtensibleFullscreenHandler handler = this.f_2.b;
        if (handler != null) {
            handler.b.getClass();
        }
        this.d.g(flag);
    }

    /**
     * A seek is dropped silently while e.p is true; otherwise the same time goes to L.r0. No
     * clamping against the duration happens here.
     */
    @Override
    public final void n(double seekTime) {
        if (this.e.p) {
            return;
        }
        this.L.r0(seekTime);
    }

    /**
     * Sends a setMute script built from the flag through l's bridge, then stores the same flag in
     * l.b.o so the recorded state matches the call that was sent.
     */
    @Override
    public final void b(boolean isMuted) {
        h playerStateHolder = this.l;
        playerStateHolder.a.a(
                GeneralUtils.concatBoolean("playerInstance.setMute(", ");", isMuted), true);
        playerStateHolder.b.o = isMuted;
    }

    /**
     * Re-attaches p and C to n.g, undoing what onDestroy removes, then calls e() on each observer
     * in a. Because a is a CopyOnWriteArraySet, the loop walks a snapshot, so an observer that
     * adds or removes observers during e() does not disturb the iteration.
     */
    @Override
    public final void a() {
        com.longtailvideo.jwplayer.player.f eventsHub = this.n;
        eventsHub.g.add(this.p);
        eventsHub.g.add(this.C);

        for (com.longtailvideo.jwplayer.c.l_2 observer : (CopyOnWriteArraySet<com.longtailvideo.jwplayer.c.l_2>) this.a) {
            observer.e();
        }
    }

    /**
     * Calls d() on each observer in a, iterating the same kind of snapshot. Unlike a(), it leaves
     * n.g unchanged.
     */
    @Override
    public final void b() {
        this.J.getClass();

        for (com.longtailvideo.jwplayer.c.l_2 observer : (CopyOnWriteArraySet<com.longtailvideo.jwplayer.c.l_2>) this.a) {
            observer.d();
        }
    }

    /**
     * Stores every collaborator, subscribes to lifecycle events, posts set-up to the main handler,
     * then notifies the startup timing listener.
     */
    public c_2(LifecycleEventDispatcher lifecycleEventDispatcher, Handler mainHandler, JWPlayerView jwPlayerView,
               com.longtailvideo.jwplayer.f.d.b_2 castSetupHandler,
               v_2 playerModel, i playerContext, l_2 playerState,
               com.longtailvideo.jwplayer.h.b_2 fullscreenHandler,
               com.longtailvideo.jwplayer.b_2 playerSettings, com.longtailvideo.jwplayer.d.a.c_2 eventDispatcher,
               com.longtailvideo.jwplayer.d.a.a_2 metadataDispatcher,
               ExoPlayerSettingImpl exoPlayerSettings,
               a_2 friendlyAdObstructions, com.longtailvideo.jwplayer.c.c_2 startupTimingListener,
               com.longtailvideo.jwplayer.player.f playerEventsHub,
               com.longtailvideo.jwplayer.f.a.d.c_2 warningDispatcher, t_2 lifecycleListener,
               n_2 eventListeners,
               com.longtailvideo.jwplayer.f.a.a.a_2 adListeners, com.longtailvideo.jwplayer.f.a.a.b_2 audioListeners,
               com.longtailvideo.jwplayer.f.a.a.c_2 captioningListeners,
               com.longtailvideo.jwplayer.f.a.a.d_2 captionsListeners,
               com.longtailvideo.jwplayer.f.a.a.f uiEventListeners, com.longtailvideo.jwplayer.f.a.a.l_2 metaListeners,
               o playlistListeners, p_2 qualityListeners,
               q_2 playbackListeners, m_2 volumeListeners,
               s_2 seekListeners, t_2 playlistLifecycleListener,
               u_2 muteListeners, j_2 readyListeners,
               r_2 displayListeners, com.longtailvideo.jwplayer.f.a.a.e_2 setupListeners,
               com.jwplayer.ui.j_2 uiGroupsHolder,
               com.jwplayer.ui.c_2 uiComponents, com.longtailvideo.jwplayer.m.b_2 controlsModule,
               com.longtailvideo.jwplayer.d.a.b_2 adsModule, com.longtailvideo.jwplayer.player.b.a_2 playerInstance,
               com.jwplayer.b.b_2 scriptHolder,
               com.longtailvideo.jwplayer.n.b_2 relatedPluginBridge,
               h scriptBridge, com.jwplayer.b.f playerController) {

        this.b = mainHandler;
        this.c = jwPlayerView;
        this.d = playerModel;
        this.e = playerState;
        this.f_2 = fullscreenHandler;
        this.g = playerSettings;
        this.j = playerInstance;
        this.k = scriptHolder;
        this.l = scriptBridge;
        this.h = eventDispatcher;
        this.i_2 = metadataDispatcher;
        this.m = friendlyAdObstructions;
        this.n = playerEventsHub;
        this.o_2 = warningDispatcher;
        this.p = lifecycleListener;
        this.q = eventListeners;
        this.r = adListeners;
        this.s = audioListeners;
        this.t = captioningListeners;
        this.u = captionsListeners;
        this.v_3 = uiEventListeners;
        this.w = metaListeners;
        this.x = playlistListeners;
        this.y = qualityListeners;
        this.z = playbackListeners;
        this.A = volumeListeners;
        this.B = seekListeners;
        this.C = playlistLifecycleListener;
        this.D = muteListeners;
        this.E = readyListeners;
        this.F = displayListeners;
        this.G = setupListeners;
        this.H = uiGroupsHolder;
        this.I = uiComponents;
        this.J = controlsModule;
        this.K = adsModule;
        this.L = playerController;

        // Registration happens only after every field is assigned, so a callback from the
        // dispatcher into this instance never sees a partly built object.
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, this);

        // The task is posted rather than run inline, so it executes on the main looper after the
        // constructor returns and after anything already queued there.
        SwitchedRunnable setupRunnable = new SwitchedRunnable(playerContext, 17);
        mainHandler.post(setupRunnable);

        // a starts empty from its initializer, so after this add the loop below calls c() on
        // exactly one observer, the startup timing listener.
        this.a.add(startupTimingListener);

        for (com.longtailvideo.jwplayer.c.l_2 observer : (CopyOnWriteArraySet<com.longtailvideo.jwplayer.c.l_2>) this.a) {
            observer.c();
        }
    }

    /**
     * This getter and the ones below it read fields of e directly, with no call into playback, so
     * each returns whatever value was last written to e.
     */
    @Override
    public final double getPosition() {
        return this.e.h;
    }

    @Override
    public final double getDuration() {
        return this.e.i;
    }

    @Override
    public final double o() {
        return this.e.q;
    }

    @Override
    public final PlayerState getState() {
        return this.e.b;
    }

    @Override
    public final List t() {
        return this.e.c;
    }

    @Override
    public final int d() {
        return this.e.k;
    }

    @Override
    public final int j() {
        return this.e.d;
    }

    @Override
    public final List r() {
        return this.e.l;
    }

    @Override
    public final PlaylistItem s() {
        return this.e.m;
    }

    /**
     * Passes the volume to j.a unchanged; no range check happens here.
     */
    @Override
    public final void h(int volume) {
        this.j.a(volume);
    }

    // Hides the center controls container, if present.
    @Override
    public final void p() {
        // If the view tree of c has no child with this id, the method does nothing. A different
        // view class under that id would make the FrameLayout cast throw ClassCastException.
        // INVISIBLE is used rather than GONE, so the container keeps its layout space.
        View centerControls = (FrameLayout) this.c.findViewById(2131427940);
        if (centerControls != null) {
            centerControls.setVisibility(View.INVISIBLE);
            centerControls.getVisibility();
        }
    }

    /**
     * play() and pause() go straight to the controller with no state checks in this class.
     */
    @Override
    public final void play() {
        this.L.a();
    }

    @Override
    public final void pause() {
        this.L.b();
    }

    /**
     * There are two paths. For an IMA DAI ad client the whole config is reloaded through k().
     * Otherwise the controller state is reset, the stop script runs, and the overlay, control bar
     * and center controls are put back in their stopped form.
     */
    @Override
    public final void stop() {
        l_2 playerState = this.e;
        // IMA DAI streams are stopped by reloading the config
        if (playerState.t == AdClient.IMA_DAI) {
            // The builder starts from the current config a, and m is set from e.d (the value j()
            // returns), so the reload carries that value over. Because k() returns early once M is
            // set, this path has no effect after onDestroy.
            PlayerConfig.Builder builder = new PlayerConfig.Builder(playerState.a);
            builder.m = playerState.d;
            k(builder.a());
            return;
        }
        // On L.b, sets IDLE, clears the ad client t and the flag p, and zeroes h, i and j, all
        // before the stop script is sent.
        com.jwplayer.b.f playerController = this.L;
        l_2 currentState = playerController.b;
        currentState.b = PlayerState.IDLE;
        currentState.p = false;
        currentState.t = null;
        currentState.h = 0.0d;
        currentState.i = 0.0d;
        currentState.j = 0.0d;
        playerController.a.a("playerInstance.stop();", true);
        // Any UiGroup may be missing from H.b, so each lookup is null-checked. The casts assume
        // the stored view models for OVERLAY, CONTROLBAR and CENTER_CONTROLS have the matching
        // classes; otherwise they throw ClassCastException.
        HashMap components = this.H.b;
        com.jwplayer.ui.c.c_2 overlay = (com.jwplayer.ui.c.n_2) components.get(UiGroup.OVERLAY);
        if (overlay != null) {
            overlay.N0(Boolean.TRUE);
        }
        com.jwplayer.ui.c.h controlbar = (com.jwplayer.ui.c.h) components.get(UiGroup.CONTROLBAR);
        if (controlbar != null) {
            // Z is set and W0 cleared before N0 runs, so whatever N0 triggers already sees the
            // updated flags.
            controlbar.Z = true;
            controlbar.W0 = false;
            controlbar.N0(Boolean.FALSE);
        }
        com.jwplayer.ui.c.f centerControls = (com.jwplayer.ui.c.f) components.get(UiGroup.CENTER_CONTROLS);
        if (centerControls != null) {
            centerControls.e();
        }
    }

    /**
     * Sets d.x and e.r; nothing in this class clears them again.
     */
    @Override
    public final void q() {
        this.d.x = true;
        this.e.r = true;
    }

    /**
     * Sends exactly one pauseAd script per call through k's bridge, with true or false taken from
     * the argument.
     */
    @Override
    public final void l(boolean isPaused) {
        com.jwplayer.b.b_2 adScript = this.k;
        if (isPaused) {
            adScript.a.a("playerInstance.pauseAd(true);", true);
            return;
        }
        adScript.a.a("playerInstance.pauseAd(false);", true);
    }

    /**
     * Returns null for a group with no entry in H.b. Because of the containsKey check, a key
     * mapped to null also yields null, the same as get would return.
     */
    @Override
    public final com.jwplayer.ui.c.c_2 e(UiGroup uiGroup) {
        com.jwplayer.ui.j_2 uiManager = this.H;
        if (uiManager.b.containsKey(uiGroup)) {
            return (com.jwplayer.ui.c.c_2) uiManager.b.get(uiGroup);
        }
        return null;
    }

    @Override
    public final FriendlyAdObstructions m() {
        return this.m;
    }

    @Override
    public final boolean i() {
        return this.e.e;
    }

    /**
     * Teardown runs in this order: mark the instance destroyed, post the teardown task, detach the
     * hub entries, release the UI view models, then stop the active player and unlink the
     * switcher.
     */
    @Override
    public final void onDestroy() {
        // Set first, so a k() call that arrives during or after teardown is ignored.
        this.M = true;
        // This task runs later on the main looper; the rest of this method finishes synchronously
        // before it starts.
        SwitchedRunnable destroyRunnable = new SwitchedRunnable(this, 16);
        this.b.post(destroyRunnable);

        // Undoes the additions made by a(), so the hub no longer holds p or C.
        com.longtailvideo.jwplayer.player.f eventsHub = this.n;
        eventsHub.g.remove(this.p);
        eventsHub.g.remove(this.C);

        com.jwplayer.ui.j_2 uiManager = this.I.a;
        // Each view model gets M0 before the map is cleared. Clearing after the loop avoids
        // changing the HashMap while its values view is being iterated, which would throw
        // ConcurrentModificationException.
        for (com.jwplayer.ui.c.c_2 viewModel : (Collection<com.jwplayer.ui.c.c_2>) uiManager.b.values()) {
            viewModel.M0();
        }
        uiManager.b.clear();

        com.longtailvideo.jwplayer.d.a.b_2 playerSwitcher = this.K;
        com.longtailvideo.jwplayer.f.b.e_2 activePlayer = playerSwitcher.b;
        // b is null when no player is active, and then only the stop call is skipped; the
        // unlinking below always runs.
        if (activePlayer != null) {
            activePlayer.e().g();
        }
        // a.b receives the switcher while its references are still set; after the call, both a and
        // b are null.
        playerSwitcher.a.b(playerSwitcher);
        playerSwitcher.a = null;
        playerSwitcher.b = null;
    }

    /**
     * Applies a new configuration unless the player was destroyed. It validates the media ID,
     * builds and stores the config, clears two visibility flags, pushes the config to the UI
     * manager, recomputes and refreshes the enabled UI groups, then hands the config to d.
     */
    @Override
    public final void k(PlayerConfig playerConfig) {
        if (this.M) {
            return;
        }
        PlayerConfig.Builder builder = new PlayerConfig.Builder(playerConfig);

        // Media IDs must be 8 alphanumerics; invalid ones are cleared and reported as a warning.
        String mediaId = playerConfig.n;
        // A null or empty ID skips validation and leaves builder.t untouched. For example,
        // "Ab3dE6gH" matches the pattern and has length 8, so it is kept. "Ab3-E6gH" fails the
        // pattern and "Ab3dE6g" fails the length, so either one is cleared and a WARNING event
        // with code -1 is dispatched.
        if (!TextUtils.isEmpty(mediaId)) {
            if (mediaId != null && mediaId.matches("^[a-zA-Z0-9]*$") && mediaId.length() == 8) {
                builder.t = mediaId;
            } else {
                String warningMessage = UrlTemplates.concat(mediaId,
                        " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.");
                builder.t = null;
                WarningEvent warningEvent = new WarningEvent(null, warningMessage, -1);
                this.o_2.b(k_2.WARNING, warningEvent);
            }
        }
        // The built config is copied once more through a fresh builder; that copy, newConfig, is
        // the one stored and passed on below.
        PlayerConfig builtConfig = builder.a();
        PlayerConfig newConfig = new PlayerConfig.Builder(builtConfig).a();

        // Stored on e before any UI work, so stop() and the other readers of e.a see the new
        // config even while the UI update is still posted.
        this.e.a = newConfig;

        com.jwplayer.ui.c_2 uiComponents = this.I;
        com.jwplayer.ui.j_2 uiManager = uiComponents.a;
        com.jwplayer.ui.h groupViewMap = uiComponents.c;

        // Flags g and k are cleared on whichever thread calls k(), before the thread check below.
        com.jwplayer.ui.b_2 visibilityState = uiManager.d;
        visibilityState.g = false;
        visibilityState.k = false;
        // UI updates must run on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiManager.b(newConfig);
        } else {
            // Off the main thread, the config is posted to the manager's handler i, so uiManager.b
            // runs later; the code below does not wait for it.
            uiManager.i.post(new ConfigRunnable(5, uiManager, newConfig));
        }

        // Each true UiConfig flag adds one group. The field letters do not follow UiGroup order: m
        // selects SETTINGS_MENU, i to l select the four settings submenus, and n selects
        // PLAYER_CONTROLS_CONTAINER. A config with every flag false yields an empty set.
        UiConfig uiConfig = newConfig.q;
        uiConfig.getClass();
        HashSet<UiGroup> uiGroups = new HashSet<UiGroup>();
        if (uiConfig.a) {
            uiGroups.add(UiGroup.OVERLAY);
        }
        if (uiConfig.b) {
            uiGroups.add(UiGroup.CONTROLBAR);
        }
        if (uiConfig.c) {
            uiGroups.add(UiGroup.CENTER_CONTROLS);
        }
        if (uiConfig.d) {
            uiGroups.add(UiGroup.NEXT_UP);
        }
        if (uiConfig.e) {
            uiGroups.add(UiGroup.SIDE_SEEK);
        }
        if (uiConfig.f) {
            uiGroups.add(UiGroup.LOGO_VIEW);
        }
        if (uiConfig.g) {
            uiGroups.add(UiGroup.ERROR);
        }
        if (uiConfig.h) {
            uiGroups.add(UiGroup.PLAYLIST);
        }
        if (uiConfig.m) {
            uiGroups.add(UiGroup.SETTINGS_MENU);
        }
        if (uiConfig.i) {
            uiGroups.add(UiGroup.SETTINGS_QUALITY_SUBMENU);
        }
        if (uiConfig.j) {
            uiGroups.add(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
        }
        if (uiConfig.k) {
            uiGroups.add(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
        }
        if (uiConfig.l) {
            uiGroups.add(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU);
        }
        if (uiConfig.n) {
            uiGroups.add(UiGroup.PLAYER_CONTROLS_CONTAINER);
        }
        if (uiConfig.o) {
            uiGroups.add(UiGroup.CASTING_MENU);
        }
        if (uiConfig.p) {
            uiGroups.add(UiGroup.CHAPTERS);
        }
        if (uiConfig.q) {
            uiGroups.add(UiGroup.ADS_CONTROL);
        }
        // The new set replaces the previous one rather than merging with it, so a group enabled by
        // an earlier config is dropped when this config leaves it out.
        groupViewMap.a = uiGroups;

        com.jwplayer.ui.i visibilityUpdater = new com.jwplayer.ui.i();
        // On the main thread, every UiGroup value is refreshed inline, including groups absent
        // from the set. Otherwise an AutoRefreshTask carrying visibilityUpdater is posted to
        // uiComponents.b.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            UiGroup[] groups = UiGroup.values();
            for (int i = 0; i < groups.length; i++) {
                com.jwplayer.ui.i.a(groupViewMap, groups[i]);
            }
        } else {
            uiComponents.b.post(new AutoRefreshTask(uiComponents, visibilityUpdater));
        }

        // d gets the config last, after e and the UI manager already have it.
        this.d.c(newConfig);
    }

    // Registers the listener for one event type; false for unsupported types.
    @Override
    public final boolean u(EventType eventType, EventListener eventListener) {
        // The switch keys on the ordinal, the constant's position in EventType, so reordering or
        // inserting constants there silently remaps these cases. f() repeats the same table and
        // must be changed in step. Example: ordinal 49 registers with q under PLAY.
        int ordinal = eventType.ordinal();
        com.longtailvideo.jwplayer.f.a.a.i metaDispatcher = this.w;
        com.longtailvideo.jwplayer.f.a.a.i pipDispatcher = this.A;
        com.longtailvideo.jwplayer.f.a.a.i setupDispatcher = this.E;
        com.longtailvideo.jwplayer.f.a.a.i volumeDispatcher = this.D;
        com.longtailvideo.jwplayer.f.a.a.i audioTrackDispatcher = this.s;
        com.longtailvideo.jwplayer.f.a.a.i relatedDispatcher = this.z;
        com.longtailvideo.jwplayer.f.a.a.i captionsDispatcher = this.u;
        com.longtailvideo.jwplayer.f.a.a.i controlsDispatcher = this.v_3;
        com.longtailvideo.jwplayer.f.a.a.i playlistDispatcher = this.x;
        com.longtailvideo.jwplayer.f.a.a.i seekDispatcher = this.B;
        com.longtailvideo.jwplayer.f.a.a.i levelsDispatcher = this.y;
        com.longtailvideo.jwplayer.f.a.a.i playbackDispatcher = this.q;
        com.longtailvideo.jwplayer.f.a.a.i adDispatcher = this.r;
        // For dispatcher cases, the return value is whatever the dispatcher's a() reports for that
        // key and listener.
        switch (ordinal) {
            case 19:
                return relatedDispatcher.a(com.longtailvideo.jwplayer.f.a.b.n_2.PLAY, eventListener);
            case 21:
                return relatedDispatcher.a(com.longtailvideo.jwplayer.f.a.b.n_2.CLOSE, eventListener);
            case 20:
                return relatedDispatcher.a(com.longtailvideo.jwplayer.f.a.b.n_2.OPEN, eventListener);
            case 0:
                return captionsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTION_TEXT, eventListener);
            case 1:
                return captionsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_LIST, eventListener);
            case 2:
                return captionsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_CHANGED, eventListener);
            case 3:
                return metaDispatcher.a(com.longtailvideo.jwplayer.f.a.b.i.META, eventListener);
            case 66:
                return metaDispatcher.a(com.longtailvideo.jwplayer.f.a.b.i.METADATA_CUE_PARSED, eventListener);
            case 4:
                return this.t.a(com.longtailvideo.jwplayer.f.a.b.c_2.a, eventListener);
            case 5:
                return controlsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.f.CONTROLS, eventListener);
            case 6:
                return controlsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.f.CONTROLBAR_VISIBILITY, eventListener);
            case 7:
                return playlistDispatcher.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_COMPLETE, eventListener);
            case 8:
                return playbackDispatcher.a(k_2.COMPLETE, eventListener);
            case 9:
                return controlsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.f.DISPLAY_CLICK, eventListener);
            case 10:
                return playbackDispatcher.a(k_2.FIRST_FRAME, eventListener);
            case 11:
                return seekDispatcher.a(com.longtailvideo.jwplayer.f.a.b.p_2.SEEKED, eventListener);
            case 12:
                return playbackDispatcher.a(k_2.PLAYBACK_RATE_CHANGED, eventListener);
            case 13:
                return this.C.a(com.longtailvideo.jwplayer.f.a.b.q_2.a, eventListener);
            case 14: {
                // Cases 14 to 16 bypass the dispatchers and add to plain collections. The listener
                // must implement the matching interface or the cast throws ClassCastException, and
                // the result is the collection's add, which is false when the collection reports
                // no change.
                VideoPlayerEvents.OnInPlaylistTimedMetadataListener timedMetadataListener = (VideoPlayerEvents.OnInPlaylistTimedMetadataListener) eventListener;
                return this.h.a.add(timedMetadataListener);
            }
            case 15: {
                VideoPlayerEvents.OnEventMessageMetadataListener eventMessageListener = (VideoPlayerEvents.OnEventMessageMetadataListener) eventListener;
                return this.i_2.a.add(eventMessageListener);
            }
            case 16: {
                VideoPlayerEvents.OnExternalMetadataListener externalMetadataListener = (VideoPlayerEvents.OnExternalMetadataListener) eventListener;
                return this.g.i.add(externalMetadataListener);
            }
            case 17:
                return pipDispatcher.a(com.longtailvideo.jwplayer.f.a.b.j_2.OPEN, eventListener);
            case 18:
                return pipDispatcher.a(com.longtailvideo.jwplayer.f.a.b.j_2.CLOSE, eventListener);
            case 45:
                return setupDispatcher.a(g_2.READY, eventListener);
            case 46:
                return setupDispatcher.a(g_2.SETUP_ERROR, eventListener);
            case 47:
                return playlistDispatcher.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST, eventListener);
            case 48:
                return playlistDispatcher.a(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, eventListener);
            case 49:
                return playbackDispatcher.a(k_2.PLAY, eventListener);
            case 50:
                return playbackDispatcher.a(k_2.PAUSE, eventListener);
            case 51:
                return playbackDispatcher.a(k_2.BUFFER, eventListener);
            case 52:
                return playbackDispatcher.a(k_2.IDLE, eventListener);
            case 53:
                return playbackDispatcher.a(k_2.WARNING, eventListener);
            case 54:
                return playbackDispatcher.a(k_2.ERROR, eventListener);
            case 55:
                return seekDispatcher.a(com.longtailvideo.jwplayer.f.a.b.p_2.SEEK, eventListener);
            case 56:
                return seekDispatcher.a(com.longtailvideo.jwplayer.f.a.b.p_2.TIME, eventListener);
            case 57:
                return this.F.a(com.longtailvideo.jwplayer.f.a.b.o.a, eventListener);
            case 58:
                return this.G.a(com.longtailvideo.jwplayer.f.a.b.e_2.a, eventListener);
            case 59:
                return levelsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.m_2.LEVELS, eventListener);
            case 60:
                return levelsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.m_2.LEVELS_CHANGED, eventListener);
            case 61:
                return levelsDispatcher.a(com.longtailvideo.jwplayer.f.a.b.m_2.VISUAL_QUALITY, eventListener);
            case 62:
                return audioTrackDispatcher.a(com.longtailvideo.jwplayer.f.a.b.b_2.AUDIO_TRACKS, eventListener);
            case 63:
                return volumeDispatcher.a(com.longtailvideo.jwplayer.f.a.b.r_2.MUTE, eventListener);
            case 64:
                return volumeDispatcher.a(com.longtailvideo.jwplayer.f.a.b.r_2.VOLUME, eventListener);
            case 65:
                return audioTrackDispatcher.a(com.longtailvideo.jwplayer.f.a.b.b_2.AUDIO_TRACK_CHANGED, eventListener);
            case 24:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, eventListener);
            case 25:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, eventListener);
            case 26:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_IGNORED, eventListener);
            case 27:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_CLICK, eventListener);
            case 28:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPANIONS, eventListener);
            case 33:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_LOADED, eventListener);
            case 34:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_LOADED_XML, eventListener);
            case 29:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPLETE, eventListener);
            case 30:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_ERROR, eventListener);
            case 32:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_WARNING, eventListener);
            case 31:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_IMPRESSION, eventListener);
            case 35:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_META, eventListener);
            case 36:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PAUSE, eventListener);
            case 37:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, eventListener);
            case 38:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_REQUEST, eventListener);
            case 39:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SCHEDULE, eventListener);
            case 40:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SKIPPED, eventListener);
            case 41:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_STARTED, eventListener);
            case 42:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_TIME, eventListener);
            case 23:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.BEFORE_PLAY, eventListener);
            case 22:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.BEFORE_COMPLETE, eventListener);
            case 43:
                return adDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_VIEWABLE_IMPRESSION, eventListener);
            // An ordinal with no case, such as 44, leaves the listener unregistered and reports
            // false.
            default:
                return false;
        }
    }

    /**
     * Registers one listener for several types by calling u() once per type.
     */
    @Override
    public final boolean g(EventListener eventListener, EventType... eventTypes) {
        boolean isValid = true;
        for (EventType eventType : eventTypes) {
            // u() is evaluated before the &&, so every type is attempted even after a failure.
            // With PLAY followed by ordinal 44, the first registers, the second returns false, and
            // the overall result is false. An empty array returns true.
            isValid = this.u(eventType, eventListener) && isValid;
        }
        return isValid;
    }

    // Removes the listener for each type; true only if every removal succeeded.
    @Override
    public final boolean f(EventListener listener, EventType... types) {
        boolean result = true;

        for (EventType type : types) {
            // This is the same ordinal table as u(), but it calls each dispatcher's c() to remove.
            // The locals are re-read on every pass, yet the fields are final, so they always hold
            // the same objects.
            int ordinal = type.ordinal();
            com.longtailvideo.jwplayer.f.a.a.i metaDispatcher = this.w;
            com.longtailvideo.jwplayer.f.a.a.i pipDispatcher = this.A;
            com.longtailvideo.jwplayer.f.a.a.i setupDispatcher = this.E;
            com.longtailvideo.jwplayer.f.a.a.i volumeDispatcher = this.D;
            com.longtailvideo.jwplayer.f.a.a.i audioTrackDispatcher = this.s;
            com.longtailvideo.jwplayer.f.a.a.i relatedDispatcher = this.z;
            com.longtailvideo.jwplayer.f.a.a.i captionsDispatcher = this.u;
            com.longtailvideo.jwplayer.f.a.a.i controlsDispatcher = this.v_3;
            com.longtailvideo.jwplayer.f.a.a.i playlistDispatcher = this.x;
            com.longtailvideo.jwplayer.f.a.a.i seekDispatcher = this.B;
            com.longtailvideo.jwplayer.f.a.a.i levelsDispatcher = this.y;
            com.longtailvideo.jwplayer.f.a.a.i playbackDispatcher = this.q;
            com.longtailvideo.jwplayer.f.a.a.i adDispatcher = this.r;
            boolean removed;

            switch (ordinal) {
                case 19:
                    removed = relatedDispatcher.c(com.longtailvideo.jwplayer.f.a.b.n_2.PLAY, listener);
                    break;
                case 21:
                    removed = relatedDispatcher.c(com.longtailvideo.jwplayer.f.a.b.n_2.CLOSE, listener);
                    break;
                case 20:
                    removed = relatedDispatcher.c(com.longtailvideo.jwplayer.f.a.b.n_2.OPEN, listener);
                    break;
                case 0:
                    removed = captionsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTION_TEXT, listener);
                    break;
                case 1:
                    removed = captionsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_LIST, listener);
                    break;
                case 2:
                    removed = captionsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.d_2.CAPTIONS_CHANGED, listener);
                    break;
                case 3:
                    removed = metaDispatcher.c(com.longtailvideo.jwplayer.f.a.b.i.META, listener);
                    break;
                case 66:
                    removed = metaDispatcher.c(com.longtailvideo.jwplayer.f.a.b.i.METADATA_CUE_PARSED, listener);
                    break;
                case 4:
                    removed = this.t.c(com.longtailvideo.jwplayer.f.a.b.c_2.a, listener);
                    break;
                case 5:
                    removed = controlsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.f.CONTROLS, listener);
                    break;
                case 6:
                    removed = controlsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.f.CONTROLBAR_VISIBILITY, listener);
                    break;
                case 7:
                    removed = playlistDispatcher.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_COMPLETE, listener);
                    break;
                case 8:
                    removed = playbackDispatcher.c(k_2.COMPLETE, listener);
                    break;
                case 9:
                    removed = controlsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.f.DISPLAY_CLICK, listener);
                    break;
                case 10:
                    removed = playbackDispatcher.c(k_2.FIRST_FRAME, listener);
                    break;
                case 11:
                    removed = seekDispatcher.c(com.longtailvideo.jwplayer.f.a.b.p_2.SEEKED, listener);
                    break;
                case 12:
                    removed = playbackDispatcher.c(k_2.PLAYBACK_RATE_CHANGED, listener);
                    break;
                case 13:
                    removed = this.C.c(com.longtailvideo.jwplayer.f.a.b.q_2.a, listener);
                    break;
                // Cases 14 to 16 remove from the plain collections using the same casts as
                // registration. The cast throws for a listener of the wrong interface even if it
                // was never added.
                case 14: {
                    VideoPlayerEvents.OnInPlaylistTimedMetadataListener timedMetadataListener = (VideoPlayerEvents.OnInPlaylistTimedMetadataListener) listener;
                    removed = this.h.a.remove(timedMetadataListener);
                    break;
                }
                case 15: {
                    VideoPlayerEvents.OnEventMessageMetadataListener eventMessageListener = (VideoPlayerEvents.OnEventMessageMetadataListener) listener;
                    removed = this.i_2.a.remove(eventMessageListener);
                    break;
                }
                case 16: {
                    VideoPlayerEvents.OnExternalMetadataListener externalMetadataListener = (VideoPlayerEvents.OnExternalMetadataListener) listener;
                    removed = this.g.i.remove(externalMetadataListener);
                    break;
                }
                case 17:
                    removed = pipDispatcher.c(com.longtailvideo.jwplayer.f.a.b.j_2.OPEN, listener);
                    break;
                case 18:
                    removed = pipDispatcher.c(com.longtailvideo.jwplayer.f.a.b.j_2.CLOSE, listener);
                    break;
                case 45:
                    removed = setupDispatcher.c(g_2.READY, listener);
                    break;
                case 46:
                    removed = setupDispatcher.c(g_2.SETUP_ERROR, listener);
                    break;
                case 47:
                    removed = playlistDispatcher.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST, listener);
                    break;
                case 48:
                    removed = playlistDispatcher.c(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, listener);
                    break;
                case 49:
                    removed = playbackDispatcher.c(k_2.PLAY, listener);
                    break;
                case 50:
                    removed = playbackDispatcher.c(k_2.PAUSE, listener);
                    break;
                case 51:
                    removed = playbackDispatcher.c(k_2.BUFFER, listener);
                    break;
                case 52:
                    removed = playbackDispatcher.c(k_2.IDLE, listener);
                    break;
                case 53:
                    removed = playbackDispatcher.c(k_2.WARNING, listener);
                    break;
                case 54:
                    removed = playbackDispatcher.c(k_2.ERROR, listener);
                    break;
                case 55:
                    removed = seekDispatcher.c(com.longtailvideo.jwplayer.f.a.b.p_2.SEEK, listener);
                    break;
                case 56:
                    removed = seekDispatcher.c(com.longtailvideo.jwplayer.f.a.b.p_2.TIME, listener);
                    break;
                case 57:
                    removed = this.F.c(com.longtailvideo.jwplayer.f.a.b.o.a, listener);
                    break;
                case 58:
                    removed = this.G.c(com.longtailvideo.jwplayer.f.a.b.e_2.a, listener);
                    break;
                case 59:
                    removed = levelsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.m_2.LEVELS, listener);
                    break;
                case 60:
                    removed = levelsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.m_2.LEVELS_CHANGED, listener);
                    break;
                case 61:
                    removed = levelsDispatcher.c(com.longtailvideo.jwplayer.f.a.b.m_2.VISUAL_QUALITY, listener);
                    break;
                case 62:
                    removed = audioTrackDispatcher.c(com.longtailvideo.jwplayer.f.a.b.b_2.AUDIO_TRACKS, listener);
                    break;
                case 63:
                    removed = volumeDispatcher.c(com.longtailvideo.jwplayer.f.a.b.r_2.MUTE, listener);
                    break;
                case 64:
                    removed = volumeDispatcher.c(com.longtailvideo.jwplayer.f.a.b.r_2.VOLUME, listener);
                    break;
                case 65:
                    removed = audioTrackDispatcher.c(com.longtailvideo.jwplayer.f.a.b.b_2.AUDIO_TRACK_CHANGED, listener);
                    break;
                case 24:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_START, listener);
                    break;
                case 25:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, listener);
                    break;
                case 26:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_IGNORED, listener);
                    break;
                case 27:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_CLICK, listener);
                    break;
                case 28:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPANIONS, listener);
                    break;
                case 33:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_LOADED, listener);
                    break;
                case 34:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_LOADED_XML, listener);
                    break;
                case 29:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_COMPLETE, listener);
                    break;
                case 30:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_ERROR, listener);
                    break;
                case 32:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_WARNING, listener);
                    break;
                case 31:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_IMPRESSION, listener);
                    break;
                case 35:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_META, listener);
                    break;
                case 36:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PAUSE, listener);
                    break;
                case 37:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_PLAY, listener);
                    break;
                case 38:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_REQUEST, listener);
                    break;
                case 39:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SCHEDULE, listener);
                    break;
                case 40:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SKIPPED, listener);
                    break;
                case 41:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_STARTED, listener);
                    break;
                case 42:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_TIME, listener);
                    break;
                case 23:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.BEFORE_PLAY, listener);
                    break;
                case 22:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.BEFORE_COMPLETE, listener);
                    break;
                case 43:
                    removed = adDispatcher.c(com.longtailvideo.jwplayer.f.a.b.a_2.AD_VIEWABLE_IMPRESSION, listener);
                    break;
                // An unmapped ordinal counts as a failed removal.
                default:
                    removed = false;
                    break;
            }

            // removed is computed before result, so an earlier failure does not stop later
            // removals. With no types passed, the loop never runs and true is returned.
            result = removed && result;
        }

        return result;
    }
}
