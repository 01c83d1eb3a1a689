/*
 * Receives calls from WebView JavaScript and hands each one to the handler, so the work runs on
 * the handler's thread rather than on the JavaScript bridge thread.
 */
package com.longtailvideo.jwplayer.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashSet;

import app.tasks3.SwitchedRunnable;
import tasks.DispatchTask;

public final class CueBridge {
    public Handler handler;
    public HashSet cues;
    public HashSet seenCues;

    @JavascriptInterface
    public final void getCues(String cueData) {
        this.handler.post(new DispatchTask(8, this, cueData));
    }

    @JavascriptInterface
    public final void handleBufferingState() {
        this.handler.post(new SwitchedRunnable(this, 3));
    }
}
