// Stand-in for the video player SDK's ad tag load state (the player SDK is not served); written from its callers.
package imasupport;

public enum LoadState {
  UNSTARTED,
  PENDING,
  COMPLETE
}
