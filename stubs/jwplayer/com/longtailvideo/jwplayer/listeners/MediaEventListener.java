// Stand-in for the video player SDK's MediaEventListener (the player SDK is not served); written from its callers:
// MetadataTracker receives the timed metadata bundles of the playing media through it.
package com.longtailvideo.jwplayer.listeners;

import androidx.media3.common.Metadata;

public interface MediaEventListener {
  void onMetadata(Metadata metadata);
}
