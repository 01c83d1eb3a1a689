// Stand-in for the video player SDK's AdvertisingWithVastCustomizations (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

public abstract class AdvertisingWithVastCustomizations extends AdvertisingConfig {
  public final String b;
  public final String c;
  public final Integer d;
  public final String e;
  public final String f;
  public final Boolean g;
  public final Integer h;
  public final Integer i;
  public final Boolean j;
  public final AdRules k;
  public final String l;
  public final OmidConfig m;

  protected AdvertisingWithVastCustomizations(Builder builder) {
    super(builder);
    b = builder.skipText;
    c = builder.skipMessage;
    d = builder.skipOffset;
    e = builder.adMessage;
    f = builder.cueText;
    g = builder.vpaidControls;
    h = builder.requestTimeout;
    i = builder.creativeTimeout;
    j = builder.conditionalAdOptOut;
    k = builder.rules;
    l = builder.adPodMessage;
    m = builder.omidConfig;
  }

  public abstract static class Builder extends AdvertisingConfig.Builder {
    private String skipText;
    private String skipMessage;
    private Integer skipOffset;
    private String adMessage;
    private String cueText;
    private Boolean vpaidControls;
    private Integer requestTimeout;
    private Integer creativeTimeout;
    private Boolean conditionalAdOptOut;
    private AdRules rules;
    private String adPodMessage;
    private OmidConfig omidConfig;

    public Builder c(String adMessage) {
      this.adMessage = adMessage;
      return this;
    }

    public Builder d(String adPodMessage) {
      this.adPodMessage = adPodMessage;
      return this;
    }

    public Builder e(AdRules rules) {
      this.rules = rules;
      return this;
    }

    public Builder f(Boolean conditionalAdOptOut) {
      this.conditionalAdOptOut = conditionalAdOptOut;
      return this;
    }

    public Builder g(Integer creativeTimeout) {
      this.creativeTimeout = creativeTimeout;
      return this;
    }

    public Builder h(String cueText) {
      this.cueText = cueText;
      return this;
    }

    public Builder i(OmidConfig omidConfig) {
      this.omidConfig = omidConfig;
      return this;
    }

    public Builder j(Integer requestTimeout) {
      this.requestTimeout = requestTimeout;
      return this;
    }

    public Builder l(String skipMessage) {
      this.skipMessage = skipMessage;
      return this;
    }

    public Builder n(Integer skipOffset) {
      this.skipOffset = skipOffset;
      return this;
    }

    public Builder p(String skipText) {
      this.skipText = skipText;
      return this;
    }

    public Builder q(Boolean vpaidControls) {
      this.vpaidControls = vpaidControls;
      return this;
    }
  }
}
