// Stand-in for the video player SDK's ClassAvailability (the player SDK is not served); written from its callers:
// whether the app holds the named class.
package com.longtailvideo.jwplayer.util;

public final class ClassAvailability {
  public static boolean isPresent(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}
