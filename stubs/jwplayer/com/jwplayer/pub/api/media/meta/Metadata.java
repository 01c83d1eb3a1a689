// Stand-in for the video player SDK's Metadata (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.meta;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Metadata {
  private final List<androidx.media3.common.Metadata.Entry> id3Metadata;
  public int videoBitrate;
  public String videoMimeType;
  public float videoFrameRate;
  public int videoDroppedFrames;
  public String videoId;
  public int videoWidth;
  public int videoHeight;
  public int audioChannels;
  public int audioBitrate;
  public int audioSamplingRate;
  public String audioMimeType;
  public String audioId;
  public String audioLanguage;
  public ArrayList<Id3Frame> id3Data;

  public Metadata(List<androidx.media3.common.Metadata.Entry> id3Metadata) {
    this.id3Metadata = id3Metadata == null ? Collections.emptyList() : id3Metadata;
  }

  public Metadata(Builder builder) {
    this.id3Metadata = Collections.emptyList();
    this.videoBitrate = builder.videoBitrate;
    this.videoMimeType = builder.videoMimeType;
    this.videoFrameRate = builder.videoFrameRate;
    this.videoDroppedFrames = builder.videoDroppedFrames;
    this.videoId = builder.videoId;
    this.videoWidth = builder.videoWidth;
    this.videoHeight = builder.videoHeight;
    this.audioChannels = builder.audioChannels;
    this.audioBitrate = builder.audioBitrate;
    this.audioSamplingRate = builder.audioSamplingRate;
    this.audioMimeType = builder.audioMimeType;
    this.audioId = builder.audioId;
    this.audioLanguage = builder.audioLanguage;
    this.id3Data = builder.id3;
  }

  public List<androidx.media3.common.Metadata.Entry> getId3Metadata() {
    return id3Metadata;
  }

  public static class Builder {
    public int videoBitrate;
    public String videoMimeType;
    public float videoFrameRate;
    public int videoDroppedFrames;
    public String videoId;
    public int videoWidth;
    public int videoHeight;
    public int audioChannels;
    public int audioBitrate;
    public int audioSamplingRate;
    public String audioMimeType;
    public String audioId;
    public String audioLanguage;
    public ArrayList<Id3Frame> id3;

    public Builder() {
    }

    public Builder(Metadata metadata) {
      videoBitrate = metadata.videoBitrate;
      videoMimeType = metadata.videoMimeType;
      videoFrameRate = metadata.videoFrameRate;
      videoDroppedFrames = metadata.videoDroppedFrames;
      videoId = metadata.videoId;
      videoWidth = metadata.videoWidth;
      videoHeight = metadata.videoHeight;
      audioChannels = metadata.audioChannels;
      audioBitrate = metadata.audioBitrate;
      audioSamplingRate = metadata.audioSamplingRate;
      audioMimeType = metadata.audioMimeType;
      audioId = metadata.audioId;
      audioLanguage = metadata.audioLanguage;
      id3 = metadata.id3Data;
    }
  }
}
