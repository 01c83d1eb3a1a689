package com.jwplayer.pub.api.offline;

/**
 * Marker interface for options that a media download may use.
 */
public interface MediaDownloadOption {
}
