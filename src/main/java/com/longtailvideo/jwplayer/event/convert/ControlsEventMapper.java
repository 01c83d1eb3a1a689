/*
 * Turns a controls-related event key and its JSON payload into the matching public player event,
 * built for the player held by the base class. The payload is read only as far as each event
 * needs.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.DisplayClickEvent;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.ControlsEventType;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControlsEventMapper extends EventMapper<ControlsEventType> {
    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) throws JSONException {
        // The key must be a ControlsEventType constant; a key of another enum type fails the cast
        // with a ClassCastException.
        switch ((ControlsEventType) key) {
            case CONTROLBAR_VISIBILITY:
                // Required: getBoolean throws if "visible" is absent or not a boolean.
                boolean visible = json.getBoolean("visible");
                return new ControlBarVisibilityEvent(this.player, visible);
            case CONTROLS:
                // Optional: an absent or non-boolean "controls" yields false.
                boolean controls = json.optBoolean("controls", false);
                return new ControlsEvent(this.player, controls);
            case DISPLAY_CLICK:
                return new DisplayClickEvent(this.player);
            default:
                // Unhandled keys give null, so callers must check the result.
                return null;
        }
    }
}
