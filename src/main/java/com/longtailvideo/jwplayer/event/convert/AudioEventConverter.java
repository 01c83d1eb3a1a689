/*
 * Converts audio-track JSON into either a list-of-tracks event or a track-changed event, keyed on
 * the AudioTrackEventType passed in. Each element of the track list is built by g_2.a. Checked
 * JSON exceptions from the strict getters are rethrown unchanged through sneakyThrow, and other
 * types yield null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.b.a.g_2;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.Event;

import com.longtailvideo.jwplayer.event.types.AudioTrackEventType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AudioEventConverter extends EventMapper<AudioTrackEventType> {
   @Override
   public final Event createEvent(Enum e, JSONObject json) {
      try {
         AudioTrackEventType type = (AudioTrackEventType)e;
         // tracks stays null when the payload has no "tracks" array, and it becomes an empty list
         // when that array is empty.
         ArrayList tracks = null;
         switch (type) {
            case AUDIO_TRACKS: {
               JSONArray audioTracks = json.optJSONArray("tracks");
               if (audioTracks != null) {
                  tracks = new ArrayList();

                  for (int i = 0; i < audioTracks.length(); i++) {
                     // Every element must be a JSON object. A bad element aborts the event through
                     // the outer rethrow.
                     tracks.add(g_2.a(audioTracks.getJSONObject(i)));
                  }
               }

               // The current track defaults to -1 in the list event but to 0 in the changed event
               // below. For example, {} gives -1 here.
               int currentTrack = json.optInt("currentTrack", -1);
               return new AudioTracksEvent(this.player, tracks, currentTrack);
            }
            case AUDIO_TRACK_CHANGED: {
               int currentTrack = json.optInt("currentTrack", 0);
               return new AudioTrackChangedEvent(this.player, currentTrack);
            }
            default:
               return null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked JSON exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
