/*
 * Exposes Cast session state and controls to the web player's casting plugin and follows the
 * host's lifecycle. Getters exposed to JavaScript block on a HandlerFuture until a provider run on
 * the handler returns, while actions and lifecycle callbacks post tasks to the same handler. The
 * constructor posts a setup task, subscribes to player setup and lifecycle events, and tells the
 * page to resume casting when a connected session already exists. Once started is true, each
 * player-config event asks the page to start casting.
 */
package com.jwplayer.cast;

import cast.CastActionTask;
import cast.CastDeviceListener;
import cast.CastRouteCallback;
import cast.CastSessionListener;
import cast.CastValueProvider;
import app.rollout.TaskRunnable;
import strings.StringConcat;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyListener;
import com.jwplayer.lifecycle.OnPauseListener;
import com.jwplayer.lifecycle.OnResumeListener;
import com.jwplayer.lifecycle.OnStopListener;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.player.notify.WarningNotifier;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.utils.HandlerFuture;

public final class CastSessionController implements EventListeners.PlayerConfigListener, OnDestroyListener,
        OnPauseListener, OnResumeListener, OnStopListener {

    public final Handler handler;
    public final WarningNotifier stateRegistry;
    public final CastContext castContext;
    public final MediaRouter mediaRouter;
    public final StateSender stateSender;
    public final CastDeviceListener castRegistry;
    public final CastSessionListener lifecycleListener;
    public final CastRouteCallback sessionListener = new CastRouteCallback(this);
    public boolean started = false;

    public CastSessionController(CastContext castContext2, MediaRouter mediaRouter, StateSender stateSender2,
                                 Handler handler2, LifecycleEventDispatcher lifecycleEventDispatcher,
                                 PlayerSetupEventDispatcher dispatcher,
                                 WarningNotifier warningNotifier,
                                 CastSetupHandler setupHandler) {
        castContext = castContext2;
        this.mediaRouter = mediaRouter;
        stateSender = stateSender2;
        handler = handler2;
        stateRegistry = warningNotifier;
        // The setup task runs later on the handler, not inside the constructor.
        handler2.post(new TaskRunnable(23, this, setupHandler));
        castRegistry = new CastDeviceListener(this);
        dispatcher.addListener(SetupEventType.SETUP, this);
        lifecycleListener = new CastSessionListener(this);
        Session session = null;
        if (castContext2.getSessionManager() != null) {
            session = castContext2.getSessionManager().getCurrentSession();
        }
        // If a session already exists at construction and is not disconnected, the page is told
        // to resume casting.
        if (session != null && !session.isDisconnected()) {
            stateSender2.player.evaluate("playerInstance.plugins.casting." + String.valueOf("resumeCasting();"), true);
        }
        // Resume, pause, stop and destroy events all come back to this object, which maps them to
        // handler tasks or listener removal below.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_STOP, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void onPlayerConfig(PlayerConfigEvent playerConfigEvent) {
        if (started) {
            stateSender.player.evaluate("playerInstance.plugins.casting." + String.valueOf("startCasting();"), true);
        }
    }

    @JavascriptInterface
    public final void addSessionManagerListener() {
        // Adding and removing the session manager listener run as handler tasks 5 and 4 rather
        // than on the JavaScript thread.
        handler.post(new CastActionTask(this, 5));
    }

    @JavascriptInterface
    public final String getDeviceName() {
        Handler castHandler = handler;
        // Blocks the JavaScript caller until provider 0 has run on the handler; the other getters
        // use providers 1 to 3 in the same way.
        return (String) new HandlerFuture<>(castHandler,
                new CastValueProvider(this, 0)).get();
    }

    @JavascriptInterface
    public final String getMediaClientCurrentItemJsonString() {
        Handler castHandler = handler;
        return (String) new HandlerFuture<>(castHandler,
                new CastValueProvider(this, 3)).get();
    }

    @JavascriptInterface
    public final boolean isActive() {
        Handler castHandler = handler;
        return (Boolean) new HandlerFuture<>(castHandler,
                new CastValueProvider(this, 2)).get();
    }

    @JavascriptInterface
    public final boolean isAvailable() {
        Handler castHandler = handler;
        return (Boolean) new HandlerFuture<>(castHandler,
                new CastValueProvider(this, 1)).get();
    }

    @JavascriptInterface
    public final void removeSessionManagerListener() {
        handler.post(new CastActionTask(this, 4));
    }

    @Override
    public final void onDestroy() {
        // Requires the session manager to be non-null at destroy time, unlike the checked access
        // in the constructor.
        castContext.getSessionManager().removeSessionManagerListener(lifecycleListener);
    }

    @Override
    public final void onStop() {
        // Stop and pause post the same action, so both lead to the same handling; resume posts a
        // different one.
        handler.post(new CastActionTask(this, 0));
    }

    @Override
    public final void onPause() {
        handler.post(new CastActionTask(this, 0));
    }

    @Override
    public final void onResume() {
        handler.post(new CastActionTask(this, 3));
    }

    /**
     * Static helper that tells the page whether the app is backgrounded, building the
     * onBackgrounded call from the flag with StringConcat.wrap.
     */
    public static void notifyBackgrounded(CastSessionController castSessionController, boolean backgrounded) {
        StateSender sender = castSessionController.stateSender;
        String call = StringConcat.wrap("onBackgrounded(", ");", backgrounded);
        sender.player.evaluate("playerInstance.plugins.casting.".concat(String.valueOf(call)), true);
    }
}
