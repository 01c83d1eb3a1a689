/*
 * Maps the picture-in-picture open and close keys to events that carry only the player.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PipCloseEvent;
import com.jwplayer.pub.api.events.PipOpenEvent;

import com.longtailvideo.jwplayer.event.types.PipEventType;

import org.json.JSONObject;

public final class PipEventMapper extends EventMapper<PipEventType> {
    @Override
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((PipEventType) key) {
            case OPEN:
                return new PipOpenEvent(this.player);
            case CLOSE:
                return new PipCloseEvent(this.player);
            // Unhandled keys give null.
            default:
                return null;
        }
    }
}
