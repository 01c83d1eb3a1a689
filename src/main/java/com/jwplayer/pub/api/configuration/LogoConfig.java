/*
 * Holds logo settings copied field by field from a mutable Builder into final fields, so later
 * changes to the builder do not reach an existing LogoConfig.
 */
package com.jwplayer.pub.api.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogoConfig {

  public final String url;
  public final boolean enabled;
  /**
   * Boxed so it stays null when the builder never set an opacity.
   */
  public final Integer opacity;
  public final @LogoPosition String position;
  public final String link;

  public LogoConfig(Builder builder) {
    this.url = builder.url;
    this.enabled = builder.enabled;
    this.opacity = builder.opacity;
    this.link = builder.link;
    this.position = builder.position;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LogoPosition {
  }

  public static class Builder {
    public String url;
    public boolean enabled;
    public Integer opacity;
    public String link;
    public @LogoPosition String position;
  }
}
