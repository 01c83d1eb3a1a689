/*
 * Switches which audio stream the hardware volume keys adjust: the music stream before playback,
 * and the default stream on pause or completion. Each handler acts only when context is an
 * Activity. A null or non-Activity context does nothing, because instanceof is false for null.
 */
package com.longtailvideo.jwplayer.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public final class VolumeController implements
   AdvertisingEvents.OnBeforePlayListener,
   VideoPlayerEvents.OnCompleteListener,
   VideoPlayerEvents.OnPauseListener {
   /**
    * Must be set before events arrive; an application context leaves volume key routing unchanged.
    */
   public Context context;

   @Override
   public final void onBeforePlay(BeforePlayEvent event) {
      if (this.context instanceof Activity) {
         // volume keys control the media stream
         ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
      }
   }

   @Override
   public final void j0(PauseEvent entry) {
      if (this.context instanceof Activity) {
         // volume keys fall back to the default stream
         ((Activity)this.context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
      }
   }

   @Override
   public final void q(CompleteEvent entry) {
      if (this.context instanceof Activity) {
         // volume keys fall back to the default stream
         ((Activity)this.context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
      }
   }
}
