// Stand-in for the video player SDK's PendingActionQueue (the player SDK is not served); written from its callers:
// PlayerFactory creates it for OmidAdController, which keeps in a the ad event handlers to replay once its
// measurement session has loaded.
package com.longtailvideo.jwplayer.vast.omid;

import java.util.ArrayList;
import java.util.List;

public final class PendingActionQueue {
  public final List<Runnable> a = new ArrayList<>();
}
