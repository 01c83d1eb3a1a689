// Stand-in for the video player SDK's entitlement answer callback (the player SDK is not served); written from its callers.
package com.jwplayer.ads;

public interface EntitlementCallback {
  void onCanPlayAds(Boolean canPlayAds);
}
