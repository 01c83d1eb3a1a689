/*
 * Listens to a Media3 DownloadManager and manages a polling timer from download state changes. The
 * constructor registers the monitor with the manager, so callbacks can arrive once it has been
 * built. Entering the downloading state starts a 500 ms timer, and the stopped, queued, failed,
 * removing and restarting states cancel the current timer if one exists.
 */
package com.longtailvideo.jwplayer.offline.download;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.google.common.collect.ImmutableList;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.longtailvideo.jwplayer.offline.license.OfflineDownloadComponents;
import com.longtailvideo.jwplayer.offline.utils.OfflineLicenseStore;
import com.longtailvideo.jwplayer.offline.utils.OfflineUtils;

public final class OfflineDownloadMonitor implements DownloadManager.Listener {

    public static final int DEFAULT_STATE = 0;

    static {
        ImmutableList.of(2, 1);
    }

    /**
     * The only constructor argument kept; the others are used for nothing beyond registration.
     */
    public final DataSource.Factory dataSourceFactory;

    /**
     * Null until a download first enters the downloading state; checked for null before each
     * cancel.
     */
    public DownloadPollTimer pollTimer = null;

    public OfflineDownloadMonitor(DefaultRenderersFactory renderersFactory, DataSource.Factory factory, OfflineLicenseStore offlineLicenseStore, OfflineDownloadComponents offlineDownloadComponents, DownloadManager downloadManager, PlaylistItemSerializer itemSerializer, OfflineUtils offlineUtils) {
        this.dataSourceFactory = factory;
        downloadManager.addListener(this);
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exc) {
        int state = download.state;
        // Media3 states 0 and 1 are queued and stopped; in both, no progress is expected, so
        // polling halts.
        if (state == 0 || state == 1) {
            DownloadPollTimer downloadPollTimer = this.pollTimer;
            if (downloadPollTimer != null) {
                downloadPollTimer.cancel();
                return;
            }
            return;
        }
        if (state == 2) {
            // Long.MAX_VALUE keeps the countdown from ending on its own, so only a cancel,
            // including the timer's own cancel on its first tick, stops it.
            this.pollTimer = new DownloadPollTimer(Long.MAX_VALUE, 500L);
            this.pollTimer.start();
            return;
        }
        // State 3 is completed; the download's request id is read here.
        if (state == 3) {
            String id = download.request.id;
            throw null;
        }
        // States 4, 5 and 7 are failed, removing and restarting; each cancels polling just like
        // the queued and stopped states. Other states fall through with no effect.
        if (state == 4 || state == 5 || state == 7) {
            DownloadPollTimer downloadPollTimer2 = this.pollTimer;
            if (downloadPollTimer2 != null) {
                downloadPollTimer2.cancel();
            }
        }
    }
}
