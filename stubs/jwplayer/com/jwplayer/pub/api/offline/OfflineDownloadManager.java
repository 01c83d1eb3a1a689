// Stand-in for the video player SDK's OfflineDownloadManager (the player SDK is not served); written from its
// callers: OfflineDownloadManagerImpl implements it and calls no member of it.
package com.jwplayer.pub.api.offline;

public interface OfflineDownloadManager {
}
