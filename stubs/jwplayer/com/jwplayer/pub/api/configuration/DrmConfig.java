// Stand-in for the video player SDK's DrmConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

public class DrmConfig {
  public String widevineCertificateUrl;
  public byte[] widevineKeySetId;

  public static class Builder {
    public String widevineCertificateUrl;
  }
}
