// Stand-in for the video player SDK's VastAdvertisingConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class VastAdvertisingConfig extends AdvertisingWithVastCustomizations {
  public final List n;

  public VastAdvertisingConfig(Builder builder) {
    super(builder);
    this.n = builder.n;
  }

  public static class Builder extends AdvertisingWithVastCustomizations.Builder {
    public List n;

    @Override
    public AdvertisingConfig a() {
      return new VastAdvertisingConfig(this);
    }
  }
}
