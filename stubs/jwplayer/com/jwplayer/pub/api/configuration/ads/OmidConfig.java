// Stand-in for the video player SDK's OmidConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class OmidConfig {
  public boolean a;
  public List b;

  public static class Builder {
    public boolean a;
    public List b;
  }
}
