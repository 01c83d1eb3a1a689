// Stand-in for the video player SDK's ImaDaiSettings (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads.dai;

import java.util.HashMap;

public class ImaDaiSettings {
  public String videoId;
  public String cmsId;
  public String assetKey;
  public String apiKey;
  public StreamType streamType;
  public HashMap<String, String> adTagParameters;

  public ImaDaiSettings() {
  }

  public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
    this.assetKey = assetKey;
    this.streamType = streamType;
    this.apiKey = apiKey;
  }

  public enum StreamType {
    HLS,
    DASH
  }
}
