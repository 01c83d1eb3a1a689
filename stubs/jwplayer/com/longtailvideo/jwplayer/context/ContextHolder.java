// Stand-in for the video player SDK's holder of the app context (the player SDK is not served); written from its callers.
package com.longtailvideo.jwplayer.context;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {
  public final WeakReference<Context> contextReference;

  public ContextHolder(Context context) {
    this.contextReference = new WeakReference<>(context);
  }
}
