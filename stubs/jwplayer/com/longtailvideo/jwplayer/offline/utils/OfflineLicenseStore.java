// Stand-in for the video player SDK's OfflineLicenseStore (the player SDK is not served); written from its callers:
// OfflineDownloadFactory creates one and hands it to OfflineDownloadMonitor, which calls no member of it.
package com.longtailvideo.jwplayer.offline.utils;

public final class OfflineLicenseStore {
}
