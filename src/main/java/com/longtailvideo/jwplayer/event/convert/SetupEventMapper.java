/*
 * Maps setup keys to a ready event carrying the setup time, or to a setup error carrying its
 * message and code.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;

import com.longtailvideo.jwplayer.event.types.SetupEventType;

import org.json.JSONObject;

public final class SetupEventMapper extends EventMapper<SetupEventType> {
    @Override
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((SetupEventType) key) {
            case READY:
                // Defaults to 0.0 when "setupTime" is absent.
                double setupTime = json.optDouble("setupTime", 0.0d);
                return new ReadyEvent(this.player, setupTime);
            case SETUP_ERROR:
                String message = json.optString("message", "");
                // A missing message gives an empty string and a missing code gives -1, the same
                // defaults the playback error case uses.
                int code = json.optInt("code", -1);
                return new SetupErrorEvent(this.player, message, code);
            default:
                return null;
        }
    }
}
