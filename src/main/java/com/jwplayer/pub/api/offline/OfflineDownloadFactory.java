/*
 * Builds the offline download stack on first use and keeps it in a public static field. The stack
 * is a media3 DownloadManager over DownloadCache's database, cache and HTTP source factory, plus a
 * notifier, a monitor and a tracker. The tracker and notifier are wrapped in an
 * OfflineDownloadManagerImpl. getInstance is synchronized, so concurrent first calls build only
 * one stack, and later calls return the stored instance and ignore their context argument. The
 * service and the default delegate reach the DownloadManager and the notifier through that
 * instance.
 */
package com.jwplayer.pub.api.offline;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.longtailvideo.jwplayer.offline.OfflineDownloadManagerImpl;
import com.longtailvideo.jwplayer.offline.utils.OfflineLicenseStore;
import com.longtailvideo.jwplayer.offline.utils.OfflineUtils;
import com.longtailvideo.jwplayer.offline.downloads.DownloadCache;
import com.longtailvideo.jwplayer.offline.downloads.DownloadTracker;
import com.longtailvideo.jwplayer.offline.license.OfflineDownloadComponents;
import com.longtailvideo.jwplayer.offline.download.OfflineDownloadMonitor;
import com.longtailvideo.jwplayer.offline.notification.DownloadNotifier;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds {@link OfflineDownloadManagerImpl} required for exoplayer offline support.
 */
public final class OfflineDownloadFactory {

  /**
   * Public and non-final, so it can be read or replaced directly outside getInstance; any non-null
   * value skips construction entirely.
   */
  public static OfflineDownloadManagerImpl instance;

  /**
   * Gets OfflineDownloadManagerImpl instance. By doing so, it builds required classes needed to offline support.
   */
  public static synchronized OfflineDownloadManagerImpl getInstance(Context context) {
    if (instance != null) {
      return instance;
    }

    OfflineLicenseStore offlineLicenseStore = new OfflineLicenseStore();
    AndroidStringResources strings = new AndroidStringResources(context);
    PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
    Requirements requirements = DownloadManager.DEFAULT_REQUIREMENTS;

    DatabaseProvider provider = DownloadCache.getDatabaseProvider(context);
    Cache cache = DownloadCache.getCache(context);
    DataSource.Factory httpDataSourceFactory = DownloadCache.getHttpDataSourceFactory();
    // The manager runs its download tasks on this fixed pool of six threads.
    ExecutorService executorService = Executors.newFixedThreadPool(6);
    DownloadManager downloadManager = new DownloadManager(
            context,
            provider,
            cache,
            httpDataSourceFactory,
            executorService);

    DataSource.Factory factory = DownloadCache.getHttpDataSourceFactory();
    // Extension renderers are switched off, so the download components get only the built-in
    // renderers.
    DefaultRenderersFactory defaultRenderersFactory =
            new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

    OfflineDownloadComponents offlineDownloadComponents =
            new OfflineDownloadComponents(factory, defaultRenderersFactory);
    // Notifications go through a helper bound to the "download_channel" channel id, and both use
    // the application context rather than the caller's.
    DownloadNotifier downloadNotifier = new DownloadNotifier(context.getApplicationContext(),
            new DownloadNotificationHelper(context.getApplicationContext(),
                    "download_channel"), downloadManager);
    strings.getPrimaryText();
    strings.getSecondaryText();
    // Built for its side effects; the instance is not kept
    new OfflineDownloadMonitor(
            new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF),
            DownloadCache.getHttpDataSourceFactory(),
            offlineLicenseStore,
            offlineDownloadComponents,
            downloadManager,
            serializer,
            new OfflineUtils());

    // The tracker receives this DownloadManager; OfflineDownloadService and DefaultOfflineDelegate
    // reach download state through the instance's downloadTracker.
    DownloadTracker downloadTracker = new DownloadTracker(
            downloadManager);
    // Assigned last, so the field is set only after every component above was built without
    // throwing.
    instance = new OfflineDownloadManagerImpl(
            downloadTracker,
            downloadNotifier);

    return instance;
  }
}
