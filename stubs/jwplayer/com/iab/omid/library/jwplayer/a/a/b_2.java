// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the media events of one session, written from its callers.
package com.iab.omid.library.jwplayer.a.a;

import com.iab.omid.library.jwplayer.a.o;

import org.json.JSONObject;

public final class b_2 {
  public final o a;

  public b_2(o adSession) {
    this.a = adSession;
  }

  public void a(float volume) {
    if (volume < 0f || volume > 1f) {
      throw new IllegalArgumentException("Invalid Media volume");
    }
    com.iab.omid.library.jwplayer.f.f.a(a);
    JSONObject data = new JSONObject();
    com.iab.omid.library.jwplayer.f.c_2.a(data, "mediaPlayerVolume", Float.valueOf(volume));
    com.iab.omid.library.jwplayer.f.c_2.a(data, "deviceVolume", Float.valueOf(com.iab.omid.library.jwplayer.c.i.a().a));
    a.d.a("volumeChange", data);
  }

  public void a() {
    com.iab.omid.library.jwplayer.f.f.a(a);
    a.d.a("skipped");
  }
}
