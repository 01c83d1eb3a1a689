// Stand-in for the video player SDK's internal loader of the OM SDK script (the player SDK is not served); written
// from its callers: OmidAdController loads the script with a(resources) and turns measurement off when that
// throws. The script is not bundled here, so loading always fails.
package com.longtailvideo.jwplayer.o;

import android.content.res.Resources;

import java.io.IOException;

public final class l_2 {
  private l_2() {
  }

  public static String a(Resources resources) throws IOException {
    throw new IOException("OM SDK script is not bundled");
  }
}
