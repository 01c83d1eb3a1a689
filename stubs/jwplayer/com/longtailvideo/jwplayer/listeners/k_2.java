// Stand-in for the video player SDK's internal orientation reporter base (the player SDK is not served); written
// from its callers: m_2 extends it and reports the screen orientation through a(int).
package com.longtailvideo.jwplayer.listeners;

public abstract class k_2 {
  public abstract void a(int orientation);
}
