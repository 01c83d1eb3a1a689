/*
 * Builds a cast event from a JSON payload using its active flag and device name. Any other event
 * type yields null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.CastEventType;

import org.json.JSONObject;

public final class CastEventConverter extends EventMapper<CastEventType> {
   @Override
   public final Event createEvent(Enum e, JSONObject json) {
      CastEventType type = (CastEventType)e;
      switch (type) {
         case CAST: {
            boolean available = json.optBoolean("available", false);
            // Missing keys give defaults, so {} yields an inactive cast event with an empty device
            // name.
            boolean active = json.optBoolean("active", false);
            String deviceName = json.optString("deviceName", "");
            return new CastEvent(this.player, active, deviceName);
         }
         default:
            return null;
      }
   }
}
