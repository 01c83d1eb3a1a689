// Stand-in for the video player SDK's self-made IMA ad event (the player SDK is not served); written from its
// callers: the DAI ads manager feeds a PAUSED or RESUMED of its own making through its IMA event handler.
package imaevents;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Map;

public final class SyntheticAdEvent implements AdEvent {
  public final Object source;
  public final AdEvent.AdEventType type;

  public SyntheticAdEvent(Object source, AdEvent.AdEventType type) {
    this.source = source;
    this.type = type;
  }

  @Override
  public AdEvent.AdEventType getType() {
    return type;
  }

  @Override
  public Ad getAd() {
    return null;
  }

  @Override
  public Map<String, String> getAdData() {
    return null;
  }
}
