/*
 * Maps seek, seeked and time keys to their events, reading positions in the payload as doubles.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.TimeEvent;

import com.longtailvideo.jwplayer.event.types.SeekEventType;

import org.json.JSONObject;

public final class SeekEventMapper extends EventMapper<SeekEventType> {
    @Override
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((SeekEventType) key) {
            case SEEK:
                // Every numeric field in this mapper is optional, and an absent or non-numeric
                // value becomes 0.0.
                double position = json.optDouble("position", 0.0d);
                double offset = json.optDouble("offset", 0.0d);
                // The seek event is built from the offset.
                return new SeekEvent(this.player, offset);
            case SEEKED:
                double position2 = json.optDouble("position", 0.0d);
                // The seeked event is built from the position.
                return new SeekedEvent(this.player, position2);
            case TIME:
                double position3 = json.optDouble("position", 0.0d);
                double duration = json.optDouble("duration", 0.0d);
                // For example, {"position": 12.5} with no duration gives a time event of 12.5 and
                // 0.0.
                return new TimeEvent(this.player, position3, duration);
            default:
                return null;
        }
    }
}
