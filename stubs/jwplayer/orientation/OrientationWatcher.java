// Stand-in for the video player SDK's internal orientation watcher (orientation.OrientationWatcher): written from its
// callers: the orientation listener holder stops it with disable() when the player is destroyed; this stand-in
// watches nothing, so there is nothing to stop.
package orientation;

public class OrientationWatcher {
  public void disable() {
  }
}
