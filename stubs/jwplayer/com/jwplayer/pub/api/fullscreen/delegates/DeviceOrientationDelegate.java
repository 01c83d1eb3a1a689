// Stand-in for the video player SDK's DeviceOrientationDelegate (the player SDK is not served); written from its
// callers: it keeps the activity, lifecycle and handler it is built with.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

public class DeviceOrientationDelegate {
  public final Activity activity;
  public final Lifecycle lifecycle;
  public final Handler handler;

  public DeviceOrientationDelegate(Activity activity, Lifecycle lifecycle, Handler handler) {
    this.activity = activity;
    this.lifecycle = lifecycle;
    this.handler = handler;
  }
}
