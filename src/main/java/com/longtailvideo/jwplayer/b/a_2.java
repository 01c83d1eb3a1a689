/*
 * Starts a 2-second delayed task on the shared handler only while an ad is playing, the player is
 * in view and c is false, and cancels it when the ad pauses, completes or leaves view. Play and
 * viewable events can arrive in either order, so each path checks the other flag before posting.
 */
package com.longtailvideo.jwplayer.b;

import android.os.Handler;

import com.bumptech.glide.c_2;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;

public final class a_2 implements AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, VideoPlayerEvents.OnViewableListener {
   public Handler a;
   public boolean b;
   public boolean c;
   public ListenerRegistry2 d;
   public ListenerRegistry2 e;
   public c_2 f;
   public boolean g;

   @Override
   public final void onAdComplete(AdCompleteEvent event) {
      this.g = false;
      // removeCallbacksAndMessages(null) drops every pending callback and message on this handler,
      // not just the delayed task.
      this.a.removeCallbacksAndMessages(null);
      this.c = false;
   }

   @Override
   public final void onViewable(ViewableEvent event) {
      Handler handler = this.a;
      boolean viewable = event.b;
      // Only a change in visibility acts, so a repeated event with the same value never posts the
      // task a second time.
      if (viewable != this.b) {
         if (!viewable) {
            handler.removeCallbacksAndMessages(null);
         } else if (this.g && !this.c) {
            // The delayed task is only scheduled while the ad is playing and in view.
            handler.postDelayed(new c_2(this, 24), 2000L);
         }
      }

      this.b = viewable;
   }

   @Override
   public final void onAdPause(AdPauseEvent event) {
      this.g = false;
      this.a.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onAdPlay(AdPlayEvent event) {
      this.g = true;
      if (this.b && !this.c) {
         this.a.postDelayed(new c_2(this, 24), 2000L);
      }

   }
}
