// Stand-in for the video player SDK's FullscreenDialog (the player SDK is not served); written from its callers:
// the dialog the player view moves into for fullscreen.
package com.jwplayer.pub.api.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class FullscreenDialog extends Dialog {
  public final Activity activity;

  public FullscreenDialog(Activity activity, Context context) {
    super(context);
    this.activity = activity;
  }
}
