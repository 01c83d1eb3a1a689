/*
 * Carries player events from JavaScript to native listeners for one enum of event types. The
 * constructor maps each constant's ordinal to its script name, buildScript registers a handler per
 * name that calls onEvent with that ordinal and the JSON params, onEvent posts the work to the
 * main handler, and dispatch hands each event to every listener in array order. The converter gets
 * its player once the player is initialized.
 */
package com.longtailvideo.jwplayer.event.dispatch;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.longtailvideo.jwplayer.event.convert.EventMapper;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.event.types.EventKey;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import eventtasks.DispatchRunnable;
import app.tasks4.ModCountArrayList;
import handlertasks.DispatchTask;
import text.SubjectFactory;

public class JsEventBridge<T extends Enum<T> & EventKey> implements JWPlayer.PlayerInitializationListener, ScriptSource {
    public final BaseEventDispatcher[] listeners;
    public final String playerInstanceName;
    public final Handler handler;
    public final String[] eventNames;
    /**
     * eventNames[i] is the script name of eventTypes[i], since each name is stored at its
     * constant's ordinal.
     */
    public final Enum[] eventTypes;
    public final EventMapper converter;

    /**
     * Static, so shared by every bridge; holds "time" and "adTime".
     */
    public static final ModCountArrayList IGNORED_EVENTS = new ModCountArrayList();
    static {
        IGNORED_EVENTS.add("time");
        IGNORED_EVENTS.add("adTime");
    }

    public JsEventBridge(Handler handler, Handler jsHandler, CastSetupHandler castSetupHandler, String playerInstanceName, Class eventClass, EventMapper converter,
                         BaseEventDispatcher[] listeners) {
        this.handler = handler;
        this.playerInstanceName = playerInstanceName;
        // eventClass must be an enum class; otherwise getEnumConstants returns null and the length
        // read below throws.
        eventTypes = (Enum[]) eventClass.getEnumConstants();
        eventNames = new String[eventTypes.length];
        for (Enum entry : eventTypes) {
            eventNames[entry.ordinal()] = ((EventKey) entry).getName();
        }
        this.converter = converter;
        this.listeners = listeners;
        jsHandler.post(new DispatchTask(16, this, castSetupHandler));
    }

    /**
     * Builds the JavaScript that forwards each player event, except "time", to onEvent by its index.
     */
    @Override
    public String buildScript() {
        StringBuilder script = new StringBuilder();
        final String instance = playerInstanceName;
        for (int index = 0, l = eventNames.length; index < l; ++index) {
            String eventName = eventNames[index];
            // "time" gets no handler, so onEvent never sees its index; every other name is
            // registered.
            if (eventName.equals("time")) continue;
            // A loaded-ad payload carries an XML document, which the script turns into a string,
            // or into an error message if serializing fails, before JSON.stringify.
            if (eventName.equals("adLoadedXML")) {
                SubjectFactory.appendFive(script, "playerInstance.on('", eventName, "', function(params) { ", instance);
                script.append(".onEvent(");
                script.append(index);
                script.append(", ");
                script.append("function(p){ ");
                script.append(" try {  p.xml = new XMLSerializer().serializeToString(p.xml.documentElement)} catch (error) {p.xml = 'Error serializing XML: ' + error.message;}; return JSON.stringify(p);}(params)");
                script.append("); });");
            }
            else {
                SubjectFactory.appendFive(script, "playerInstance.on('", eventName, "', function(params) { ", instance);
                script.append(".onEvent(");
                script.append(index);
                script.append(", ");
                script.append("JSON.stringify(params)");
                script.append("); });");
            }
        }
        return script.toString();
    }

    public void dispatch(T type, Event event) {
        for (BaseEventDispatcher eventDispatcher : listeners) {
            eventDispatcher.dispatch(type, event);
        }
    }

    @JavascriptInterface
    public void onEvent(final int eventIndex, final String data) {
        // JavascriptInterface calls arrive on a WebView background thread, so the event is handed
        // to the handler instead of being processed here.
        DispatchRunnable dispatchTask = new DispatchRunnable(this, eventIndex, data, 0);
        handler.post(dispatchTask);
    }

    @Override
    public final void onPlayerInitialized(JWPlayer player) {
        // Converters stamp this player on the events they build.
        converter.player = player;
    }
}
