/*
 * Builds a fullscreen handler for a player view by wiring three delegates into one
 * ExtensibleFullscreenHandler: a system UI delegate bound to the fullscreen dialog's window, a
 * device orientation delegate, and a layout delegate chosen by the kind of scrolling container
 * around the view. The layout choice walks the view's ancestors, giving a RecyclerView ancestor
 * priority over a ListView ancestor, with a plain dialog layout as the fallback. The factory keeps
 * no state, so each call produces an independent handler. The dialog is also registered to be
 * dismissed when the lifecycle dispatcher reports ON_DESTROY.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;

import callbacks.SystemUiDelegateCallback;

import com.jwplayer.bootstrap.ComponentMarker;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.fullscreen.ExtensibleFullscreenHandler;
import com.jwplayer.pub.api.fullscreen.FullscreenDialog;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.DialogLayoutDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.LayoutDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.ListViewLayoutDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.RecyclerViewLayoutDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

public final class FullscreenHandlerFactory {

    /**
     * The component marker is accepted but not stored; construction has no side effects.
     */
    public FullscreenHandlerFactory(ComponentMarker componentMarker) {
    }

    public final ExtensibleFullscreenHandler createFullscreenHandler(Activity activity, Handler handler, Lifecycle lifecycle, View view, FullscreenDialog fullscreenDialog, LifecycleEventDispatcher lifecycleEventDispatcher) {
        LayoutDelegate dialogLayoutDelegate;
        // The system UI delegate works on the decor view of the fullscreen dialog's window rather
        // than the activity's window. getWindow() must be non-null here, so the dialog needs a
        // window when this is called.
        View decorView = fullscreenDialog.getWindow().getDecorView();
        SystemUiDelegate systemUiDelegate = new SystemUiDelegate();
        systemUiDelegate.systemUiAction = new com.bumptech.glide.c_2(systemUiDelegate, 12);
        systemUiDelegate.handler = handler;
        systemUiDelegate.decorView = decorView;
        handler.post(new androidx.media3.exoplayer.video.spherical.c_2(29, systemUiDelegate, lifecycle));
        systemUiDelegate.systemUiCallback = new SystemUiDelegateCallback(systemUiDelegate);
        DeviceOrientationDelegate deviceOrientationDelegate = new DeviceOrientationDelegate(activity, lifecycle, handler);
        // Ties the dialog's lifetime to the dispatcher, so an open fullscreen dialog is dismissed
        // when the host is destroyed.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, (LifecycleAware) () -> fullscreenDialog.dismiss());
        ViewParent parent = view.getParent();
        Class cls = null;
        Class<?> cls2 = null;
        // Index into the two candidate RecyclerView class names; cls2 stays null if neither can be
        // loaded.
        int i = 0;
        // RecyclerView may come from the support library or from AndroidX
        while (true) {
            // Tries the support-library name first, then the AndroidX name, and stops at the first
            // that loads. For an app with only AndroidX, i=0 throws and is skipped, and i=1 loads;
            // if both throw, i reaches 2 and the RecyclerView check below is skipped.
            if (i >= 2) {
                break;
            }
            try {
                cls2 = Class.forName(new String[]{"android.support.v7.widget.RecyclerView", "androidx.recyclerview.widget.RecyclerView"}[i]);
                break;
            } catch (ClassNotFoundException unused) {
                i++;
            }
        }
        selectLayout:
        {
            if (cls2 != null) {
                // Checks every ancestor from the immediate parent upward, so a RecyclerView at any
                // depth wins even when a ListView sits nearer to the view.
                for (ViewParent viewParent = parent; viewParent != null; viewParent = viewParent.getParent()) {
                    if (cls2.isInstance(viewParent)) {
                        RecyclerViewLayoutDelegate recyclerViewLayoutDelegate = new RecyclerViewLayoutDelegate(view);
                        dialogLayoutDelegate = recyclerViewLayoutDelegate;
                        // Unlike the other two delegates, this one receives the handler and dialog
                        // through fields after construction.
                        recyclerViewLayoutDelegate.handler = handler;
                        recyclerViewLayoutDelegate.dialog = fullscreenDialog;
                        break selectLayout;
                    }
                }
            }
            // Reached only when no RecyclerView class loaded or no ancestor is an instance of it.
            ViewParent parent2 = view.getParent();
            while (true) {
                if (parent2 != null) {
                    if (parent2 instanceof ListView) {
                        // cls serves only as a found flag; its value is not otherwise used.
                        cls = ListViewLayoutDelegate.class;
                        break;
                    }
                    parent2 = parent2.getParent();
                } else {
                    break;
                }
            }
            // A view with no parent, or with no ListView among its ancestors, gets the generic
            // dialog layout.
            dialogLayoutDelegate = cls != null ? new ListViewLayoutDelegate(view, fullscreenDialog) : new DialogLayoutDelegate(view, fullscreenDialog);
        }
        ExtensibleFullscreenHandler extensibleFullscreenHandler = new ExtensibleFullscreenHandler();
        extensibleFullscreenHandler.layoutDelegate = dialogLayoutDelegate;
        extensibleFullscreenHandler.deviceOrientationDelegate = deviceOrientationDelegate;
        extensibleFullscreenHandler.systemUiDelegate = systemUiDelegate;
        return extensibleFullscreenHandler;
    }
}
