/*
 * Lazily creates process-wide singletons for offline media: a database provider, an HTTP data
 * source factory and a SimpleCache kept under a downloads directory. Each getter holds the
 * DownloadCache class lock, creates its object on the first call and returns that same instance
 * afterwards. getCache builds on getDatabaseProvider, so the cache and its index share one
 * database provider.
 */
package com.longtailvideo.jwplayer.offline.downloads;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public final class DownloadCache {
    public static File cacheDir;
    public static StandaloneDatabaseProvider databaseProvider;
    public static CacheDataSource.Factory cacheDataSourceFactory;
    public static SimpleCache simpleCache;
    public static DefaultHttpDataSource.Factory httpDataSourceFactory;

    /**
     * The application context is used so the provider does not keep the caller's Activity; once
     * the provider exists, later calls ignore their context argument.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        DatabaseProvider databaseProvider2;
        synchronized (DownloadCache.class) {
            if (databaseProvider == null) {
                databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
            }
            databaseProvider2 = databaseProvider;
        }
        return databaseProvider2;
    }

    public static synchronized DataSource.Factory getHttpDataSourceFactory() {
        DataSource.Factory factory;
        synchronized (DownloadCache.class) {
            if (httpDataSourceFactory == null) {
                httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            }
            factory = httpDataSourceFactory;
        }
        return factory;
    }

    public static synchronized Cache getCache(Context context) {
        SimpleCache simpleCache2;
        // The nested block locks the same class monitor as the synchronized method, and Java
        // monitors are reentrant, so the call to getDatabaseProvider inside it also works.
        synchronized (DownloadCache.class) {
            if (simpleCache != null) {
                return simpleCache;
            }
            // Prefer external app storage, fall back to internal storage
            if (cacheDir == null) {
                cacheDir = context.getExternalFilesDir(null);
                if (cacheDir == null) {
                    cacheDir = context.getFilesDir();
                }
            }
            // NoOpCacheEvictor never evicts, so the cache does not delete entries on its own to
            // free space.
            simpleCache = new SimpleCache(new File(cacheDir, "downloads"), new NoOpCacheEvictor(), getDatabaseProvider(context));
            simpleCache2 = simpleCache;
        }
        return simpleCache2;
    }
}
