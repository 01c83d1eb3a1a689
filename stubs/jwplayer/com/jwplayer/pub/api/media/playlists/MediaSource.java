// Stand-in for the video player SDK's MediaSource (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.playlists;

import java.util.HashMap;

import org.json.JSONObject;

public class MediaSource {
  public final String file;
  public final String label;
  public final boolean isDefault;
  public final MediaType type;
  public final JSONObject drm;
  public final HashMap<String, String> httpHeaders;

  public MediaSource(Builder builder) {
    file = builder.file;
    label = builder.label;
    isDefault = builder.isDefault;
    type = builder.type;
    drm = builder.drm;
    httpHeaders = builder.httpHeaders;
  }

  public static class Builder {
    public String file;
    public String label;
    public boolean isDefault;
    public MediaType type;
    public JSONObject drm;
    public HashMap<String, String> httpHeaders;
  }
}
