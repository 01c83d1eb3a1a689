// Stand-in for the video player SDK's MediaType (the player SDK is not served); written from its callers,
// which look a type up by the upper-cased name or file extension of a source.
package com.jwplayer.pub.api.media.playlists;

public enum MediaType {
  HLS,
  M3U8,
  DASH,
  MPD,
  MP4,
  WEBM,
  AAC,
  MP3
}
