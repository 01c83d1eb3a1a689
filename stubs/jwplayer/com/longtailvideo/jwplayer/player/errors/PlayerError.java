// Stand-in for the video player SDK's PlayerError (the player SDK is not served); written from its callers: the
// playback controller builds one from an error code and the key of the message shown, and reports both.
package com.longtailvideo.jwplayer.player.errors;

import com.jwplayer.pub.api.errors.ExceptionKey;

public final class PlayerError {
  public final int code;
  public final ExceptionKey key;

  public PlayerError(int code, ExceptionKey key) {
    this.code = code;
    this.key = key;
  }
}
