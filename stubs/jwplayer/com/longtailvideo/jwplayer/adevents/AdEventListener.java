// Stand-in for the video player SDK's AdEventListener (the player SDK is not served); written from its callers:
// the ad code reports each ad event with its JSON payload, and AdEventBridge forwards them to the player's script.
package com.longtailvideo.jwplayer.adevents;

public interface AdEventListener {
  void onAdComplete(String payload);

  void onAdPlay(String payload);

  void onAdPause(String payload);

  void onAdClick(String payload);

  void onAdSkipped(String payload);

  void onAdCompanions(String payload);

  void onAdBreakStart(String payload);

  void onAdBreakEnd(String payload);

  void onAdError(String payload);

  void onAdRequest(String payload);

  void onAdTime(String payload);

  void onAdViewableImpression(String payload);

  void onAdImpression(String payload);
}
