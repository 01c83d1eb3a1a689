// Stand-in for the video player SDK's SystemUiDelegate (the player SDK is not served); written from its callers:
// the decor view whose system UI fullscreen hides, the handler and the two callbacks set on it.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.os.Handler;
import android.view.View;

public class SystemUiDelegate {
  public Runnable systemUiAction;
  public Handler handler;
  public View decorView;
  public View.OnSystemUiVisibilityChangeListener systemUiCallback;
}
