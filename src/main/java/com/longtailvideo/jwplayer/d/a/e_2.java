/*
 * Releases metadata cues as buffering reaches them. Each buffer change turns the buffered
 * percentage into a position, and cues in d whose start falls between the last position and the
 * new one go to c, which queues them in g while f is false or else sends a METADATA_CUE_PARSED
 * event to both dispatchers. a() replaces both lists with empty ones and resets the position; it
 * runs at construction, on player config and on error.
 */
package com.longtailvideo.jwplayer.d.a;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.MetadataCueParsedEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.meta.MetadataCue;
import com.longtailvideo.jwplayer.bridge.dispatch.BufferDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.MetaEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.event.types.BufferEventType;
import com.longtailvideo.jwplayer.event.types.MetaEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

import java.util.ArrayList;

public final class e_2 implements EventListeners.PlayerConfigListener, VideoPlayerEvents.OnBufferChangeListener, VideoPlayerEvents.OnErrorListener {
   public final MetaEventDispatcher a;
   public final MetaEventDispatcher b;
   public JWPlayer c;
   public ArrayList d;
   public ArrayList g;
   /**
    * Last buffered position; -1 until the first buffer change, so a cue starting at 0 still falls
    * in the first window.
    */
   public double e = -1.0D;
   /**
    * While false, cues are queued in g instead of dispatched.
    */
   public boolean f = false;

   public e_2(MetaEventDispatcher primaryEvents, MetaEventDispatcher secondaryEvents, BufferDispatcher bufferEvents, PlayerSetupEventDispatcher setupEvents, PlaybackEventDispatcher playbackEvents) {
      this.a = primaryEvents;
      this.b = secondaryEvents;
      // Fields are reset before the listeners are registered, so no callback finds d or g null.
      this.a();
      bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);
      setupEvents.addListener(SetupEventType.SETUP, this);
      playbackEvents.addListener(PlaybackEventType.ERROR, this);
   }

   @Override
   public final void onPlayerConfig(PlayerConfigEvent event) {
      this.a();
      this.c = event.getPlayer();
   }

   public final void a() {
      this.d = new ArrayList();
      this.g = new ArrayList();
      this.f = false;
      this.e = -1.0D;
   }

   // Holds cues back until dispatching is enabled, otherwise sends them to both event targets.
   public final void c(MetadataCue cue) {
      if (!this.f) {
         this.g.add(cue);
      } else {
         MetadataCueParsedEvent event = new MetadataCueParsedEvent(this.c, cue);
         MetaEventType eventType = MetaEventType.METADATA_CUE_PARSED;
         this.a.dispatch(eventType, event);
         this.b.dispatch(eventType, event);
      }
   }

   @Override
   public final void onBufferChange(BufferChangeEvent event) {
      // event.b is taken as a percentage of event.d, e.g. 50 of 120 gives 60.0.
      double buffered = event.b / 100.0D * event.d;
      double from = this.e;
      boolean grew;
      if (buffered > from) {
         grew = true;
      } else {
         grew = false;
      }

      boolean shrank;
      if (buffered < from) {
         shrank = true;
      } else {
         shrank = false;
      }

      // Equal positions match neither branch, so no cue is checked and only e is rewritten.
      if (grew) {
         this.f(from, buffered);
      } else if (shrank) {
         // After a shrink the window starts at event.c instead of the old position: growth from 40
         // to 60 checks (40, 60], while a drop to 30 with event.c at 20 checks (20, 30].
         from = event.c;
         this.f(from, buffered);
      }

      this.e = buffered;
   }

   public final void f(double from, double to) {
      int index = 0;

      while(index < this.d.size()) {
         MetadataCue cue = (MetadataCue)this.d.get(index);
         // The lower bound is exclusive and the upper bound inclusive, so a cue starting exactly at
         // the previous end is not matched again on the next growth.
         if (from < cue.getStart() && cue.getStart() <= to) {
            this.c(cue);
         }

         ++index;
      }

   }

   @Override
   public final void onError(ErrorEvent event) {
      this.a();
   }
}
