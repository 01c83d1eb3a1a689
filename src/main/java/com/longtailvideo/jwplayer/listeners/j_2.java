/*
 * Disables the orientation watcher in d on destroy; d must be set by then or the call throws a
 * NullPointerException.
 */
package com.longtailvideo.jwplayer.listeners;

import android.content.Context;

import orientation.OrientationWatcher;

public final class j_2 implements com.jwplayer.lifecycle.OnDestroyListener {
   public Context a;
   public k_2 b;
   public int c;
   public OrientationWatcher d;

   @Override
   public final void onDestroy() {
      this.d.disable();
   }
}
