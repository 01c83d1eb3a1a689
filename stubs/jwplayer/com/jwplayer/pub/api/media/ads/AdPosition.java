// Stand-in for the video player SDK's AdPosition (the player SDK is not served); written from its callers:
// where an ad break sits in the item. fromString reads an offset name ("pre", "mid", "post") or an IMA pod
// time offset (0 = pre-roll, -1 = post-roll, any other number = mid-roll).
package com.jwplayer.pub.api.media.ads;

import java.util.Locale;

public enum AdPosition {
  PRE,
  MID,
  POST,
  UNKNOWN;

  public static AdPosition fromString(String value) {
    if (value == null) {
      return UNKNOWN;
    }
    String name = value.trim().toLowerCase(Locale.US);
    switch (name) {
      case "pre":
        return PRE;
      case "mid":
        return MID;
      case "post":
        return POST;
      default:
        break;
    }
    try {
      double offset = Double.parseDouble(name);
      if (offset == 0d) {
        return PRE;
      }
      return offset < 0d ? POST : MID;
    } catch (NumberFormatException e) {
      return UNKNOWN;
    }
  }
}
