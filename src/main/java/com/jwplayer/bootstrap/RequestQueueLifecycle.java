/*
 * Stops a shared Volley request queue whenever the host pauses, stops, goes to the background or
 * is destroyed. Only destroy also clears the reference, so later callbacks do nothing until the
 * queue is assigned again.
 */
package com.jwplayer.bootstrap;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.jwplayer.lifecycle.DestroyListener;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleCallbacks;
import com.jwplayer.lifecycle.PauseListener;

public final class RequestQueueLifecycle implements LifecycleCallbacks, LifecycleAware, PauseListener, DestroyListener {
    @Nullable
    public static RequestQueue requestQueue;

    @Override
    public final void onPause() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public final void onStop() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public final void onBackground() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = null;
    }
}
