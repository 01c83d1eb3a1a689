// Stand-in for the video player SDK's CaptionType (the player SDK is not served); written from its callers: the
// kind of a side-loaded track (its lower-case name is the "kind" of the JSON form).
package com.jwplayer.pub.api.media.captions;

public enum CaptionType {
  CAPTIONS,
  CHAPTERS,
  THUMBNAILS
}
