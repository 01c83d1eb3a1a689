// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the VAST properties of a loaded ad, written from its callers.
package com.iab.omid.library.jwplayer.a.a;

import org.json.JSONObject;

public final class e_2 {
  public final boolean a;
  public final Float b;
  public final boolean c;
  public final d_2 d;

  public e_2(boolean skippable, Float skipOffset, boolean autoPlay, d_2 position) {
    this.a = skippable;
    this.b = skipOffset;
    this.c = autoPlay;
    this.d = position;
  }

  public JSONObject a() {
    JSONObject json = new JSONObject();
    com.iab.omid.library.jwplayer.f.c_2.a(json, "skippable", Boolean.valueOf(a));
    if (a) {
      com.iab.omid.library.jwplayer.f.c_2.a(json, "skipOffset", b);
    }
    com.iab.omid.library.jwplayer.f.c_2.a(json, "autoPlay", Boolean.valueOf(c));
    com.iab.omid.library.jwplayer.f.c_2.a(json, "position", d);
    return json;
  }
}
