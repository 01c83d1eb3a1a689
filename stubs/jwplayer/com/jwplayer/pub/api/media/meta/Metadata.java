// Stand-in for the video player SDK's Metadata (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.meta;

import java.util.Collections;
import java.util.List;

public class Metadata {
  private final List<androidx.media3.common.Metadata.Entry> id3Metadata;

  public Metadata(List<androidx.media3.common.Metadata.Entry> id3Metadata) {
    this.id3Metadata = id3Metadata == null ? Collections.emptyList() : id3Metadata;
  }

  public List<androidx.media3.common.Metadata.Entry> getId3Metadata() {
    return id3Metadata;
  }
}
