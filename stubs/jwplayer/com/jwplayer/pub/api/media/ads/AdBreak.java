// Stand-in for the video player SDK's AdBreak (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdBreak {
  public final List<String> tags;
  public final String offset;
  public final ArrayList a;
  public final Integer c;
  public final AdType d;
  public final HashMap e;
  public final HashMap customParams;

  public AdBreak(Builder builder) {
    this.a = builder.a != null ? builder.a : (builder.tags != null ? new ArrayList<>(builder.tags) : null);
    this.tags = this.a;
    this.offset = builder.b != null ? builder.b : builder.offset;
    this.c = builder.d;
    this.d = builder.c;
    this.e = builder.e;
    this.customParams = builder.e;
  }

  public String a() {
    return offset;
  }

  public String getOffset() {
    return offset;
  }

  public static class Builder {
    public List<String> tags;
    public String offset;
    public ArrayList a;
    public String b;
    public AdType c;
    public Integer d;
    public HashMap e;

    public Builder setAdTags(String... tags) {
      this.tags = Arrays.asList(tags);
      return this;
    }

    public Builder setOffset(String offset) {
      this.offset = offset;
      return this;
    }

    public AdBreak build() {
      return new AdBreak(this);
    }
  }
}
