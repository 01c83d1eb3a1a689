/*
 * Bundles a DownloadTracker and a DownloadNotifier as the OfflineDownloadManager implementation;
 * the constructor sets both once and exposes them as public final fields.
 */
package com.longtailvideo.jwplayer.offline;

import com.jwplayer.pub.api.offline.OfflineDownloadManager;
import com.longtailvideo.jwplayer.offline.downloads.DownloadTracker;
import com.longtailvideo.jwplayer.offline.notification.DownloadNotifier;

public final class OfflineDownloadManagerImpl implements OfflineDownloadManager {

   
    public final DownloadTracker downloadTracker;
   
    public final DownloadNotifier downloadStore;

    public OfflineDownloadManagerImpl(DownloadTracker downloadTracker, DownloadNotifier downloadStore) {
        this.downloadTracker = downloadTracker;
        this.downloadStore = downloadStore;
    }
}
