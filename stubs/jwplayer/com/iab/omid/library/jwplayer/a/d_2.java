// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad session context, written from its callers.
package com.iab.omid.library.jwplayer.a;

import android.webkit.WebView;

import java.util.List;

public final class d_2 {
  public final l_2 a;
  public final WebView b;
  public final String c;
  public final List<n_2> d;
  public final String e;
  public final String f;
  public final e_2 g;

  public d_2(l_2 partner, WebView webView, String omidJsScriptContent, List<n_2> verificationScriptResources,
      String contentUrl, String customReferenceData, e_2 type) {
    this.a = partner;
    this.b = webView;
    this.c = omidJsScriptContent;
    this.d = verificationScriptResources;
    this.e = contentUrl;
    this.f = customReferenceData;
    this.g = type;
  }
}
