// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the SDK's activation, written from its callers. It measures nothing.
package com.iab.omid.library.jwplayer;

import android.content.Context;

public final class a_2 {
  private static boolean active;

  private a_2() {
  }

  public static void a(Context context) {
    active = true;
  }

  public static boolean a() {
    return active;
  }
}
