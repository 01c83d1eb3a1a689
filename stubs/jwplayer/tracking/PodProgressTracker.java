// Stand-in for the video player SDK's ad pod progress count (the player SDK is not served); written from its
// callers: the session sets the pod size, the controller raises it, and each finished or failed ad advances it.
package tracking;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.jwplayer.ads.AdEventReporter;

public final class PodProgressTracker {
  public AdEventReporter session;
  public int current;
  public int total;

  public void advance(Ad ad) {
    current++;
  }
}
