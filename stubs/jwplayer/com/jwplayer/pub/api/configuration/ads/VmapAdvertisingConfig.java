// Stand-in for the video player SDK's VmapAdvertisingConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

public class VmapAdvertisingConfig extends AdvertisingWithVastCustomizations {
  public final String n;

  public VmapAdvertisingConfig(Builder builder) {
    super(builder);
    this.n = builder.n;
  }

  public static class Builder extends AdvertisingWithVastCustomizations.Builder {
    public String n;

    @Override
    public AdvertisingConfig a() {
      return new VmapAdvertisingConfig(this);
    }
  }
}
