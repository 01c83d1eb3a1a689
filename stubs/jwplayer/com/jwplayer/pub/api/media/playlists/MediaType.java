// Stand-in for the video player SDK's MediaType (the player SDK is not served); written from its callers,
// which look a type up by the upper-cased "type" of a source or by its file extension. The names are the
// stream kinds and file extensions the tree's mime resolver and DAI code know.
package com.jwplayer.pub.api.media.playlists;

public enum MediaType {
  HLS,
  DASH,
  M3U8,
  MPD,
  ISM,
  MP4,
  WEBM,
  M4A,
  MPA,
  MP3
}
