/*
 * Polls the playback position and sends it as TIME events to every SeekEventDispatcher while
 * content plays. The constructor registers this object for ad break start, ad break end, error and
 * setup events. tick cancels any pending poll, sends one event built from the controller, and
 * posts the poll again 50 ms later. adBreakInProgress gates tick: VAST break start sets it, and
 * break end or setup clears it. An error only cancels the pending poll.
 */
package com.longtailvideo.jwplayer.player;

import android.os.Handler;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.playback.PlaybackController;

import app.tasks3.SwitchedRunnable;

public final class PlaybackTimer implements EventListeners.PlayerConfigListener,
        AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener,
        VideoPlayerEvents.OnErrorListener {
   public final Handler handler;
   /**
    * A single reused Runnable. Handler.removeCallbacks matches by identity, so cancelling only
    * works on this same object.
    */
   public final SwitchedRunnable pollTask;
   /**
    * Read by tick without a null check, so it must be set before tick runs.
    */
   public PlaybackController controller;
   public final SeekEventDispatcher[] listeners;
   public boolean adBreakInProgress;

   public PlaybackTimer(Handler handler, SeekEventDispatcher[] listeners, AdEventDispatcher adDispatch, PlaybackEventDispatcher playerDispatch, PlayerSetupEventDispatcher setupDispatch) {
      this.pollTask = new SwitchedRunnable(this, 0);
      this.adBreakInProgress = false;
      this.listeners = listeners;
      this.handler = handler;

      adDispatch.addListener(AdEventType.AD_BREAK_START, this);
      adDispatch.addListener(AdEventType.AD_BREAK_END, this);
      playerDispatch.addListener(PlaybackEventType.ERROR, this);
      setupDispatch.addListener(SetupEventType.SETUP, this);
   }

   @Override
   public final void onPlayerConfig(PlayerConfigEvent event) {
      this.adBreakInProgress = false;
   }

   // sends a TIME event now and again every 50 ms, unless a VAST ad break is running
   public final void tick() {
      if (!this.adBreakInProgress) {
         // Removing first keeps at most one poll queued, so repeated tick calls do not stack up
         // timers.
         this.handler.removeCallbacks(this.pollTask);
         PlaybackController controller = this.controller;
         // Milliseconds become seconds, so 12500 ms gives 12.5. With no player delegate, no event
         // is sent.
         TimeEvent eventPayload = controller.playerDelegate == null ? null : new TimeEvent(controller.jwPlayer, controller.getPositionMillis() / 1000.0, controller.getDurationMillis() / 1000.0);
         if (eventPayload != null) {
            SeekEventDispatcher[] dispatchers = this.listeners;
            int count = dispatchers.length;

            for (int index = 0; index < count; ++index) {
               dispatchers[index].dispatch(SeekEventType.TIME, eventPayload);
            }
         }

         // Reposts even when no event went out, so polling continues until it is removed.
         this.handler.postDelayed(this.pollTask, 50L);
      }
   }

   @Override
   public final void N(AdBreakStartEvent event) {
      if (event.b == AdClient.VAST) {
         this.handler.removeCallbacks(this.pollTask);
         this.adBreakInProgress = true;
      }
   }

   @Override
   public final void c0(AdBreakEndEvent event) {
      if (event.b == AdClient.VAST) {
         this.adBreakInProgress = false;
         PlaybackController controller = this.controller;
         // Only audio-only content restarts polling here; otherwise polling resumes on a later
         // tick call.
         if (controller != null && controller.isAudioOnly()) {
            this.tick();
         }
      }
   }

   @Override
   public final void m(ErrorEvent event) {
      // Clears the pending poll but not the flag, so a later tick call resumes polling.
      this.handler.removeCallbacks(this.pollTask);
   }
}
