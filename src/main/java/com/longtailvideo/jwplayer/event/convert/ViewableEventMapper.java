/*
 * Maps the viewable key to a ViewableEvent whose flag comes from a numeric payload field.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.ViewableEvent;

import com.longtailvideo.jwplayer.event.types.ViewableEventType;

import org.json.JSONObject;

public final class ViewableEventMapper extends EventMapper<ViewableEventType> {
    @Override
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((ViewableEventType) key) {
            case VIEWABLE:
                // The field is read as a number, not a boolean: 1 gives true, while 0, a negative
                // value or an absent field gives false.
                boolean viewable = json.optInt("viewable", 0) > 0;
                return new ViewableEvent(this.player, viewable);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
