/*
 * Bridges meta-type player events with the base behavior unchanged: script registration per event
 * name, onEvent posting to the handler, and fan-out to every listener; MetadataTracker also
 * dispatches ID3 events through it.
 */
package com.longtailvideo.jwplayer.event.dispatch;

import android.os.Handler;

import com.longtailvideo.jwplayer.event.convert.EventMapper;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.event.types.MetaEventType;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

public final class PlayerEventBridge extends JsEventBridge<MetaEventType> {
    public PlayerEventBridge(Handler handler, Handler jsHandler, CastSetupHandler castSetupHandler, String playerInstanceName, Class eventClass, EventMapper converter,
                             BaseEventDispatcher[] listeners) {
        super(handler, jsHandler, castSetupHandler, playerInstanceName, eventClass, converter, listeners);
    }
}
