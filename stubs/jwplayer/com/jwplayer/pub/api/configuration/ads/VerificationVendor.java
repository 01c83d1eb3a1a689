// Stand-in for the video player SDK's VerificationVendor (the player SDK is not served); written from its callers:
// AdEventConverter reads it from an impression's adVerifications (vendor key, script URL, the
// verificationNotExecuted tracking URLs, the verification parameters); OmidAdController reads it back.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class VerificationVendor {
  public final String a;
  public final String b;
  public final List<String> c;
  public final String d;

  public VerificationVendor(String vendorKey, String javaScriptResourceUrl, List<String> verificationNotExecuted,
      String verificationParameters) {
    this.a = vendorKey;
    this.b = javaScriptResourceUrl;
    this.c = verificationNotExecuted;
    this.d = verificationParameters;
  }
}
