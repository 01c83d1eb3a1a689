// Stand-in for the video player SDK's RelatedConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

public class RelatedConfig {
  public final String file;
  public final String onComplete;
  public final String onClick;
  public final String autoPlayMessage;
  public final Integer autoPlayTimer;

  public RelatedConfig(Builder builder) {
    file = builder.file;
    onComplete = builder.onComplete;
    onClick = builder.onClick;
    autoPlayMessage = builder.autoPlayMessage;
    autoPlayTimer = builder.autoPlayTimer;
  }

  public Integer getAutoplayTimer() {
    return autoPlayTimer;
  }

  public static class Builder {
    public String file;
    public String onComplete;
    public String onClick;
    public String autoPlayMessage;
    public Integer autoPlayTimer;
  }
}
