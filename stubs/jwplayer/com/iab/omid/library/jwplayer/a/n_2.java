// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// a verification script resource, written from its callers.
package com.iab.omid.library.jwplayer.a;

import java.net.URL;

public final class n_2 {
  public final String a;
  public final URL b;
  public final String c;

  public n_2(String vendorKey, URL resourceUrl, String verificationParameters) {
    this.a = vendorKey;
    this.b = resourceUrl;
    this.c = verificationParameters;
  }
}
