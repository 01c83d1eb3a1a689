/*
 * Lazily starts one shared background HandlerThread and hands out its Looper, replacing the thread
 * with a new one if it has died. HandlerThread.getLooper blocks until the thread's looper is
 * ready.
 */
package com.longtailvideo.jwplayer.hls;

import android.os.HandlerThread;
import android.os.Looper;

public final class LooperHolder {
   public static final ThreadHolder holder = new ThreadHolder();

   public static Looper getLooper() {
      if (LooperHolder.holder.thread == null) {
         LooperHolder.holder.thread = new HandlerThread("JWPlayerHandlerThread");
         LooperHolder.holder.thread.start();
      } else if (!LooperHolder.holder.thread.isAlive()) {
         LooperHolder.holder.thread.quitSafely();
         LooperHolder.holder.thread = new HandlerThread("JWPlayerHandlerThread");
         LooperHolder.holder.thread.start();
      }

      return LooperHolder.holder.thread.getLooper();
   }


   public interface LooperMarker {
   }
}
