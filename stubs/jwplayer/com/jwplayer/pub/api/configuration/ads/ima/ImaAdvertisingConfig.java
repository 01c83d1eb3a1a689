// Stand-in for the video player SDK's ImaAdvertisingConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdClient;

import java.util.List;

public class ImaAdvertisingConfig extends AdvertisingConfig {
  public final ImaSdkSettings imaSdkSettings;

  public ImaAdvertisingConfig(Builder builder) {
    super(builder.adClient, builder.adSchedule);
    this.imaSdkSettings = builder.imaSdkSettings;
  }

  public static class Builder {
    public AdClient adClient;
    public List<AdBreak> adSchedule;
    public ImaSdkSettings imaSdkSettings;

    public Builder setAdClient(AdClient adClient) {
      this.adClient = adClient;
      return this;
    }

    public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
      this.imaSdkSettings = imaSdkSettings;
      return this;
    }

    public Builder setAdBreaks(List<AdBreak> adSchedule) {
      this.adSchedule = adSchedule;
      return this;
    }

    public ImaAdvertisingConfig build() {
      return new ImaAdvertisingConfig(this);
    }
  }
}
