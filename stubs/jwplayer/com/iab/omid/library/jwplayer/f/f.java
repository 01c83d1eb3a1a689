// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// its session checks, written from its callers.
package com.iab.omid.library.jwplayer.f;

import com.iab.omid.library.jwplayer.a.k_2;
import com.iab.omid.library.jwplayer.a.o;

public final class f {
  private f() {
  }

  public static void a(o adSession) {
    if (adSession.f_2) {
      throw new IllegalStateException("AdSession is finished");
    }
  }

  public static void b(o adSession) {
    if (adSession.a.a != k_2.NATIVE) {
      throw new IllegalStateException("Impression event is not owned by this AdSession");
    }
  }
}
