/*
 * Offline delegate that serves playback from the download cache and looks up stored downloads.
 * createCacheDataSourceFactory builds a CacheDataSource.Factory the first time it is called. The
 * factory reads from DownloadCache's cache, with an upstream source built on DownloadCache's HTTP
 * factory, and is kept in a static field on DownloadCache so later calls reuse it. getDownload
 * reloads the tracker's downloads from the shared OfflineDownloadFactory instance before looking
 * up the id.
 */
package com.jwplayer.pub.api.offline;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.Download;

import com.longtailvideo.jwplayer.offline.downloads.DownloadCache;
import com.longtailvideo.jwplayer.offline.downloads.DownloadTracker;

/**
 * Default offline delegate, backed by the download cache.
 */
public class DefaultOfflineDelegate extends OfflineDelegate {

  public DefaultOfflineDelegate(Context context) {
    super(context);
  }

  @Override
  public CacheDataSource.Factory createCacheDataSourceFactory() {
    Context delegateContext = context;
    CacheDataSource.Factory cacheDataSourceFactory;
    // The factory is built once and shared through DownloadCache
    synchronized (DownloadCache.class) {
      cacheDataSourceFactory = DownloadCache.cacheDataSourceFactory;
      if (cacheDataSourceFactory == null) {
        Context applicationContext = delegateContext.getApplicationContext();
        DefaultDataSource.Factory upstreamFactory =
                new DefaultDataSource.Factory(applicationContext, DownloadCache.getHttpDataSourceFactory());
        Cache cache = DownloadCache.getCache(applicationContext);
        CacheDataSource.Factory newFactory = new CacheDataSource.Factory();
        newFactory.setCache(cache);
        newFactory.setUpstreamDataSourceFactory(upstreamFactory);
        // With a null write sink, data fetched from upstream during playback is not written into
        // the cache.
        newFactory.setCacheWriteDataSinkFactory(null);
        newFactory.setFlags(2);
        DownloadCache.cacheDataSourceFactory = newFactory;
        return newFactory;
      }
    }
    return cacheDataSourceFactory;
  }

  @Override
  public Download getDownload(String id) {
    DownloadTracker downloadTracker = OfflineDownloadFactory.getInstance(context).downloadTracker;
    // Reloaded on every call so the lookup sees downloads recorded since the last load.
    downloadTracker.loadExistingDownloads();
    return (Download) downloadTracker.downloads.get(id);
  }
}
