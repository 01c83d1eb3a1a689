package com.longtailvideo.jwplayer.listeners;

import android.os.Build;
import android.os.SystemClock;

public final class e_2 extends f {
   public final long c;
   public long d;
   public long e;

   public e_2(String name) {
      super(name);
      // elapsedRealtime is used so durations don't move with wall-clock changes.
      this.c = SystemClock.elapsedRealtime();
   }

   // Stores the duration and adds the params that belong to the startup metrics.
   public final void b(long duration) {
      this.d = duration;
     String name = this.a;
     // Names other than "se" and "ss" keep only d and add no params.
     if (name.equals("se")) {
        this.a("sst", Long.toString(duration));
        this.a("sov", Build.VERSION.RELEASE);
     } else if (name.equals("ss")) {
        this.a("sff", Long.toString(duration));
     }

   }
}
