// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// its JSON helper, written from its callers.
package com.iab.omid.library.jwplayer.f;

import org.json.JSONException;
import org.json.JSONObject;

public final class c_2 {
  private c_2() {
  }

  public static void a(JSONObject json, String name, Object value) {
    try {
      json.put(name, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
