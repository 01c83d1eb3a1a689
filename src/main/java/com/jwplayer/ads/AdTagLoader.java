/*
 * Tracks a single ad tag load and passes its outcome to waiting listeners. Callers move state from
 * UNSTARTED to PENDING and add themselves to listeners. setActive then stores the result, marks
 * the load COMPLETE and posts one ListenerNotifier per listener on handler, so listeners hear
 * about it on the handler's thread.
 */
package com.jwplayer.ads;

import android.os.Handler;

import com.jwplayer.ads.config.AdsConfigProvider;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import imasupport.ListenerNotifier;
import imasupport.LoadState;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdTagLoader implements AdEventListener, LifecycleAware {

    public final Handler handler;
    public final String url;
    /**
     * Copy-on-write, so listeners can be added while setActive iterates; a listener added twice is
     * notified once.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public LoadState state;
    public boolean active;
    public static AdTagLoader instance;

    public AdTagLoader(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, AdsConfigProvider configProvider, String url) {
        this.state = LoadState.UNSTARTED;
        this.active = false;
        this.handler = handler;
        this.url = url;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void setActive(boolean success) {
        this.active = success;
        this.state = LoadState.COMPLETE;
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            AdEventListener listener = (AdEventListener)iterator.next();
            this.handler.post(new ListenerNotifier(this, listener, 0));
        }

    }


    @Override
    public final void onDestroy() {
        instance = null;
    }
}
