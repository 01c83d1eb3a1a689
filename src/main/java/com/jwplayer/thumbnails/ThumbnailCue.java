package com.jwplayer.thumbnails;

/**
 * Represents a thumbnail cue.
 * It is used to store the cue's start time, end time, crop information and a key
 * for accessing associated cached thumbnails.
 */
public final class ThumbnailCue {

  /**
   * Region of the image to crop based on CropRegion.
   */
  public final CropRegion crop;

  /**
   * Start time of the cue in seconds.
   */
  public final double startTime;

  /**
   * End time of the cue in seconds.
   */
  public final double endTime;

  /**
   * Key linking the cue to a specific cached thumbnail image.
   */
  public final String key;

  /**
   * Constructs a new {@code ThumbnailCue} instance with the provided values.
   *
   * @param startTime Start time of the cue in seconds.
   * @param endTime  End time of the cue in seconds.
   * @param crop     crop Region to apply on the thumbnail, or {@code null} if no crop is needed.
   * @param key      Key to reference a cached thumbnail image.
   */
  public ThumbnailCue(double startTime, double endTime, CropRegion crop, String key) {
    // Nothing checks that startTime does not exceed endTime. ThumbnailManager matches a time
    // inclusively at both ends, so a cue whose start is after its end never matches.
    this.crop = crop;
    this.startTime = startTime;
    this.endTime = endTime;
    this.key = key;
  }
}
