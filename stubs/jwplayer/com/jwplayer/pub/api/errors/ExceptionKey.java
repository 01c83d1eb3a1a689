// Stand-in for the video player SDK's ExceptionKey (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.errors;

public enum ExceptionKey {
  badConnection,
  cantLoadPlayer,
  cantPlayVideo,
  liveStreamDown,
  protectedContent,
  technicalError
}
