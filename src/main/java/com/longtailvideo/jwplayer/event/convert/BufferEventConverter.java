/*
 * Builds a buffer-change event from a JSON payload. All three fields are optional, and any other
 * event type yields null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.BufferEventType;

import org.json.JSONObject;

public final class BufferEventConverter extends EventMapper<BufferEventType> {
   @Override
   public final Event createEvent(Enum e, JSONObject json) {
      BufferEventType type = (BufferEventType)e;
      switch (type) {
         case BUFFER_CHANGE: {
            // Every key falls back to zero, so {} gives a change event of 0 percent at position
            // 0.0 with duration 0.0.
            int bufferPercent = json.optInt("bufferPercent", 0);
            double position = json.optDouble("position", 0.0);
            double duration = json.optDouble("duration", 0.0);
            return new BufferChangeEvent(this.player, bufferPercent, position, duration);
         }
         default:
            return null;
      }
   }
}
