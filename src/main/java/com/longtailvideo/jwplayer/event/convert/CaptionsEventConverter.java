/*
 * Builds a captions-list or captions-changed event from a JSON payload. For the list, the "tracks"
 * array is pulled from a reparsed copy of the payload, with a fallback to reading the payload text
 * as a bare array, and handed to CaptionJson.parseCaptions. Parse failures are printed rather than
 * thrown, and other types yield null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.json.CaptionJson;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.CaptionsEventType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionsEventConverter extends EventMapper<CaptionsEventType> {
   @Override
   public final Event createEvent(Enum e, JSONObject json) {
      CaptionsEventType type = (CaptionsEventType)e;
      JSONArray tracks = null;
      switch (type) {
         case CAPTIONS_LIST: {
            // The payload is reparsed from its string form so the code works on a separate object.
            String jsonString = json.toString();
            JSONObject jsonObject = null;

            try {
               jsonObject = new JSONObject(jsonString);
               tracks = jsonObject.optJSONArray("tracks");
            } catch (JSONException ex) {
               ex.printStackTrace();
            }

            // jsonObject stays null only if reparsing failed. In that case the same text is tried
            // as a top-level array, and a second failure leaves tracks null.
            if (jsonObject == null) {
               try {
                  tracks = new JSONArray(jsonString);
               } catch (JSONException ex) {
                  ex.printStackTrace();
               }
            }

            ArrayList captions = CaptionJson.parseCaptions(tracks);
            // The selected caption index defaults to -1 in the list event but to 0 in the changed
            // event below.
            int captionIndex = json.optInt("track", -1);
            return new CaptionsListEvent(this.player, captions, captionIndex);
         }
         case CAPTIONS_CHANGED: {
            int captionIndex = json.optInt("track", 0);
            return new CaptionsChangedEvent(this.player, captionIndex);
         }
         default:
            return null;
      }
   }
}
