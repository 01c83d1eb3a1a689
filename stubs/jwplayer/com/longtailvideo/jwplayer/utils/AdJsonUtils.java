// Stand-in for the video player SDK's AdJsonUtils (the player SDK is not served); written from its callers:
// AdEventConverter reads the ad position and ad client of an ad event payload, which the tree's ad code writes
// under "adposition" and "client".
package com.longtailvideo.jwplayer.utils;

import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

import org.json.JSONObject;

public final class AdJsonUtils {
  private AdJsonUtils() {
  }

  public static AdPosition parseAdPosition(JSONObject json) {
    return AdPosition.fromString(json.optString("adposition", null));
  }

  public static AdClient parseAdClient(JSONObject json) {
    String name = json.optString("client", null);
    return name == null ? null : AdClient.valueByName(name);
  }
}
