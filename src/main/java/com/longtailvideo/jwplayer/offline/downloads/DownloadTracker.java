/*
 * Keeps an in-memory map from download request id to the latest Download reported by a media3
 * DownloadManager. The constructor registers as a listener and then fills the map from the
 * manager's download index. Later change and removal callbacks keep the map current.
 */
package com.longtailvideo.jwplayer.offline.downloads;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;

public final class DownloadTracker implements DownloadManager.Listener {

   
    public final DownloadManager downloadManager;
   
    public final HashMap downloads;

    public DownloadTracker(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        this.downloads = new HashMap();
        downloadManager.addListener(this);
        loadExistingDownloads();
    }

    public final void loadExistingDownloads() {
        try {
            // The cursor walks every stored download; entries with the same request id replace
            // each other, so the last one read is kept.
            DownloadCursor downloads = this.downloadManager.getDownloadIndex().getDownloads();
            try {
                while (downloads.moveToNext()) {
                    Download download = downloads.getDownload();
                    this.downloads.put(download.request.id, download);
                }
                if (downloads != null) {
                    downloads.close();
                }
            } catch (Throwable th2) {
                if (downloads != null) {
                    try {
                        downloads.close();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                }
                throw th2;
            }
        } catch (IOException e) {
            // The download index could not be read; start with no known downloads
        }
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exc) {
        String str = download.request.id;
        // Put replaces the earlier snapshot for that id, so the map holds the most recent Download
        // state.
        this.downloads.put(str, download);
    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        String offlineItem = download.request.id;
        this.downloads.remove(offlineItem);
    }
}
