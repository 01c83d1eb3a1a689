// Stand-in for the video player SDK's PlaylistItem (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlaylistItem {
  public final String title;
  public final String file;
  public final String thumbnailPath;
  public final double startTime;
  public final int duration;
  public final String mediaId;
  public final String description;
  public final String feedId;
  public final List<MediaSource> mediaSources;
  public final List trackList;
  public final List adSchedule;
  public final String adTagPath;
  public final Map<String, String> httpHeaders;
  public final String recommendationPid;
  public final ImaDaiSettings imaDaiSettings;
  public final List<ExternalMetadata> externalMetadataList;
  public final DrmConfig drmConfig;
  public final JSONObject userInfo;
  public Object widevineDrm;

  public PlaylistItem(Builder builder) {
    title = builder.title;
    file = builder.file;
    thumbnailPath = builder.thumbnailPath;
    startTime = builder.startTime;
    duration = builder.duration;
    mediaId = builder.mediaId;
    description = builder.description;
    feedId = builder.feedId;
    mediaSources = builder.mediaSources;
    trackList = builder.trackList;
    adSchedule = builder.adSchedule;
    adTagPath = builder.adTagPath;
    httpHeaders = builder.httpHeaders;
    recommendationPid = builder.recommendationPid;
    imaDaiSettings = builder.imaDaiSettings;
    externalMetadataList = builder.externalMetadataList;
    drmConfig = builder.drmConfig;
    userInfo = builder.userInfo;
  }

  public List<Caption> getCaptions() {
    return trackList;
  }

  public static class Builder {
    public String title;
    public String file;
    public String thumbnailPath;
    public double startTime;
    public int duration;
    public String mediaId;
    public String description;
    public String feedId;
    public List<MediaSource> mediaSources;
    public List trackList;
    public List adSchedule;
    public String adTagPath;
    public Map<String, String> httpHeaders;
    public String recommendationPid;
    public ImaDaiSettings imaDaiSettings;
    public List<ExternalMetadata> externalMetadataList;
    public DrmConfig drmConfig;
    public JSONObject userInfo;
  }
}
