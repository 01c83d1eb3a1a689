/*
 * Mutable box for the HandlerThread that LooperHolder creates, replaces and reads.
 */
package com.longtailvideo.jwplayer.hls;

import android.os.HandlerThread;

public final class ThreadHolder implements LooperHolder.LooperMarker {
   public HandlerThread thread;
}
