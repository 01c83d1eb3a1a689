/*
 * Bridges playback events from the web player and, before the base fan-out, swaps error and
 * warning events for fresh instances whose player is null. Warnings raised natively through
 * sendWarning take the same path, so they are re-created too.
 */
package com.longtailvideo.jwplayer.event.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.WarningEvent;
import com.longtailvideo.jwplayer.event.convert.EventMapper;
import com.longtailvideo.jwplayer.event.convert.PendingState;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.event.types.DetailedErrorEvent;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

public final class ErrorEventBridge extends JsEventBridge<PlaybackEventType> {
    /**
     * Must be set before a detailed error with a sub-code other than -1 arrives; otherwise the
     * remove below throws NullPointerException.
     */
    public PendingState provider;

    public ErrorEventBridge(Handler mainHandler, Handler jsHandler, CastSetupHandler castSetupHandler, String playerInstanceName, Class eventClass, EventMapper converter,
                            BaseEventDispatcher[] listeners) {
        super(mainHandler, jsHandler, castSetupHandler, playerInstanceName, eventClass, converter, listeners);
    }

    public final void sendWarning(int errorCode, String msg) {
        Event _event = new WarningEvent(null, msg, errorCode);
        dispatch(PlaybackEventType.WARNING, _event);
    }

    /**
     * Re-creates error and warning events as plain public events; a detailed error also
     * drops its pending entry.
     */
    @Override
    public final void dispatch(PlaybackEventType type, Event event) {
        if (event instanceof DetailedErrorEvent) {
            DetailedErrorEvent e1 = (DetailedErrorEvent) event;
            final PendingState provider = this.provider;
            int subCode = e1.subCode;
            // -1 marks an error with no pending entry to drop.
            if (subCode != -1) {
                // Boxed explicitly so that, if pending is a List, the entry is removed by value
                // and not by position.
                provider.pending.remove(Integer.valueOf(subCode));
            }
            // Listeners receive a plain ErrorEvent, not the detailed subclass.
            event = new ErrorEvent(null, e1.b, e1.c);
        } else if (event instanceof WarningEvent) {
            WarningEvent e1 = (WarningEvent) event;
            event = new WarningEvent(null, e1.b, e1.c);
        }
        super.dispatch(type, event);
    }
}
