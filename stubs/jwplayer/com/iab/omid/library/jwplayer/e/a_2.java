// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the session state publisher, written from its callers. It publishes to no measurement script.
package com.iab.omid.library.jwplayer.e;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public final class a_2 {
  public final String a;
  public final WeakReference<WebView> b;
  public com.iab.omid.library.jwplayer.a.a_2 c;
  public com.iab.omid.library.jwplayer.a.a.b_2 d;

  public a_2(String adSessionId, WebView webView) {
    this.a = adSessionId;
    this.b = new WeakReference<>(webView);
  }

  public void a(String event) {
    com.iab.omid.library.jwplayer.c.h.a().a(b.get(), "publishMediaEvent", event, a);
  }

  public void a(String event, JSONObject data) {
    com.iab.omid.library.jwplayer.c.h.a().a(b.get(), "publishMediaEvent", event, data, a);
  }
}
