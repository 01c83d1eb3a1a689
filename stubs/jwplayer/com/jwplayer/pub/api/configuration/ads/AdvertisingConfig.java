// Stand-in for the video player SDK's AdvertisingConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdClient;

import java.util.List;

public abstract class AdvertisingConfig {
  public final AdClient adClient;
  public final List<AdBreak> adSchedule;

  public final AdClient a;

  protected AdvertisingConfig(AdClient adClient, List<AdBreak> adSchedule) {
    this.adClient = adClient;
    this.adSchedule = adSchedule;
    this.a = adClient;
  }

  protected AdvertisingConfig(Builder builder) {
    this(builder.a, null);
  }

  public abstract static class Builder {
    public AdClient a;

    public abstract AdvertisingConfig a();
  }
}
