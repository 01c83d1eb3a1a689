// Stand-in for the video player SDK's media type lookup (the player SDK is not served); written from its callers.
package com.longtailvideo.jwplayer.utils;

import com.jwplayer.pub.api.media.playlists.MediaType;

public final class MediaTypeLookup {
  private MediaTypeLookup() {
  }

  /** The type of the given upper-case name, or null when no type has that name. */
  public static MediaType fromName(String name) {
    for (MediaType type : MediaType.values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    return null;
  }
}
