// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the bridge to the measurement script, written from its callers. There is no script: calls go nowhere.
package com.iab.omid.library.jwplayer.c;

import android.webkit.WebView;

public final class h {
  private static final h INSTANCE = new h();

  private h() {
  }

  public static h a() {
    return INSTANCE;
  }

  public void a(WebView webView, String method, Object... params) {
  }
}
