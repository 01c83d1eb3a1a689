package com.jwplayer.pub.api.offline;

import android.content.Context;

import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.Download;

/**
 * Supplies the cache data source factory and the downloads for offline playback.
 */
public abstract class OfflineDelegate {
  public final Context context;

  public OfflineDelegate(Context context) {
    this.context = context;
  }

  /**
   * Subclasses supply the cache factory and the download lookup. The context is fixed at
   * construction.
   */
  public abstract CacheDataSource.Factory createCacheDataSourceFactory();

  public abstract Download getDownload(String id);
}
