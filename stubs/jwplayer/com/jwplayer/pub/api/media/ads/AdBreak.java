// Stand-in for the video player SDK's AdBreak (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

import java.util.Arrays;
import java.util.List;

public class AdBreak {
  public final List<String> tags;
  public final String offset;

  public AdBreak(Builder builder) {
    this.tags = builder.tags;
    this.offset = builder.offset;
  }

  public String getOffset() {
    return offset;
  }

  public static class Builder {
    public List<String> tags;
    public String offset;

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
