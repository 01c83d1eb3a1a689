/*
 * Turns a volume event type and its JSON parameters into a public event bound to the mapper's
 * player: MUTE or VOLUME, with null for any other constant.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.longtailvideo.jwplayer.event.types.VolumeEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerEventConverter extends EventMapper<VolumeEventType> {
    @Override
    public final Event createEvent(Enum eventType, JSONObject params) throws JSONException {
        switch ((VolumeEventType) eventType) {
            case MUTE:
                return new MuteEvent(player, params.optBoolean("mute", false));
            case VOLUME:
                // getInt throws JSONException when "volume" is missing or cannot be read as an
                // int, unlike the false default used for mute.
                return new VolumeEvent(player, params.getInt("volume"));
            default:
                return null;
        }
    }
}
