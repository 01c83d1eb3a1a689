/*
 * Player states whose toString lower-cases the name under Locale.US, so BUFFERING always becomes
 * buffering.
 */
package com.longtailvideo.jwplayer.player;

import androidx.annotation.NonNull;

import java.util.Locale;

public enum PlaybackState {
   PLAYING,
   PAUSED,
   LOADING,
   BUFFERING,
   READY,
   COMPLETE;

   @Override
   @NonNull
   public final String toString() {
      return super.toString().toLowerCase(Locale.US);
   }
}
