// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the creative type, written from its callers.
package com.iab.omid.library.jwplayer.a;

public enum f {
  VIDEO,
  DEFINED_BY_JAVASCRIPT
}
