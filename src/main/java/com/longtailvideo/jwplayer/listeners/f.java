package com.longtailvideo.jwplayer.listeners;

import java.util.HashMap;

/**
 * Holds the name and the params of a metric.
 */
public class f {
   /**
    * Keys and values are strings; putting an existing key replaces its value.
    */
   public final HashMap b;
   public final String a;

   public f(String name) {
      this.a = name;
      this.b = new HashMap();
   }

   public final void a(String key, String value) {
      this.b.put(key, value);
   }
}
