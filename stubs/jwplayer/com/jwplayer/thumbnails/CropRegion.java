// Stand-in for the video player SDK's thumbnail CropRegion (the player SDK is not served); written from its
// callers: the region of a sprite image that a thumbnail cue shows.
package com.jwplayer.thumbnails;

public final class CropRegion {
  public int x;
  public int y;
  public int width;
  public int height;
}
