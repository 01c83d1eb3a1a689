// Stand-in for the video player SDK's internal error-report interface of its metrics listeners (the player SDK is
// not served); written from its callers: the reporter i implements it.
package com.longtailvideo.jwplayer.listeners;

public interface h {
  void a(Exception exception);
}
