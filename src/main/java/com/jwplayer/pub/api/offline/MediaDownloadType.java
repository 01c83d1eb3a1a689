package com.jwplayer.pub.api.offline;

/**
 * Media types available for offline download.
 */
public enum MediaDownloadType {
  /**
   * A plain enum with no string labels; its names are its only identifiers.
   */
  AUDIO,
  VIDEO,
  TEXT
}
