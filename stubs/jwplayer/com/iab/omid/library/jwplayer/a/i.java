// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the impression type, written from its callers.
package com.iab.omid.library.jwplayer.a;

public enum i {
  VIEWABLE,
  DEFINED_BY_JAVASCRIPT
}
