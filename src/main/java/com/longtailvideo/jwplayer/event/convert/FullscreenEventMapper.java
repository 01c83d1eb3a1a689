/*
 * Maps the fullscreen event key and its payload to a FullscreenEvent for the mapper's player.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.FullscreenEvent;

import com.longtailvideo.jwplayer.event.types.FullscreenEventType;

import org.json.JSONObject;

public final class FullscreenEventMapper extends EventMapper<FullscreenEventType> {
    @Override
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((FullscreenEventType) key) {
            case FULLSCREEN:
                // An absent or non-boolean "fullscreen" field yields false rather than an error.
                boolean fullscreen = json.optBoolean("fullscreen", false);
                return new FullscreenEvent(this.player, fullscreen);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
