/*
 * Bridges the related-content plugin's events, fixing the event enum to RelatedEventType and the
 * script-side name to "RelatedEventHandler". Its script waits for the plugin to be ready and
 * registers every event name on the plugin, without the base class's skip of "time" or its XML
 * handling.
 */
package com.longtailvideo.jwplayer.event.dispatch;

import android.os.Handler;

import com.longtailvideo.jwplayer.event.convert.RelatedEventMapper;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.event.types.EventKey;
import com.longtailvideo.jwplayer.event.types.RelatedEventType;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import text.SubjectFactory;

public final class RelatedEventBridge<T extends Enum<T> & EventKey> extends JsEventBridge<T> {
    public final String pluginType;

    public RelatedEventBridge(Handler handler, Handler jsHandler, CastSetupHandler castSetupHandler, RelatedEventMapper ev, BaseEventDispatcher[] dispatchers) {
        super(handler, jsHandler, castSetupHandler, "RelatedEventHandler", RelatedEventType.class, ev, dispatchers);
        pluginType = "related";
    }

    /**
     * Builds the JavaScript that waits for the plugin, then forwards each of its events to onEvent by index.
     */
    @Override
    public final String buildScript() {
        StringBuilder nameBuilder = new StringBuilder();
        String pluginType = this.pluginType;
        String pluginVar = SubjectFactory.appendSuffixed(nameBuilder, pluginType, "Plugin");
        StringBuilder jsBuilder = new StringBuilder("playerInstance.on(");
        // pluginType is always "related" here, so the script listens for 'relatedReady'; 'ready'
        // is chosen only for other plugin types.
        SubjectFactory.appendFive(jsBuilder, pluginType.equals("related") ? "'relatedReady'" : "'ready'", ", function(params) { ", pluginVar,
                " = playerInstance.getPlugin('");
        // If getPlugin yields nothing, the block is skipped and no event handlers are registered.
        SubjectFactory.appendFive(jsBuilder, pluginType, "'); if(", pluginVar, ") { ");

        for (int index = 0; index < this.eventNames.length; ++index) {
            jsBuilder.append(pluginVar);
            jsBuilder.append(".on('");
            jsBuilder.append(this.eventNames[index]);
            jsBuilder.append("', function(params) { ");
            jsBuilder.append(this.playerInstanceName);
            jsBuilder.append(".onEvent(");
            jsBuilder.append(index);
            jsBuilder.append(", JSON.stringify(params)); });");
        }

        // Closes the if block, the ready callback and the on call.
        return jsBuilder.append("} });").toString();
    }
}
