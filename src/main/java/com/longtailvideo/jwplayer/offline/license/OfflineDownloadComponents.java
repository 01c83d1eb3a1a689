/*
 * Pairs the data source factory with the renderers factory used for offline download work.
 */
package com.longtailvideo.jwplayer.offline.license;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

public final class OfflineDownloadComponents {

    public final DataSource.Factory dataSourceFactory;

    public final RenderersFactory renderersFactory;

    /**
     * Takes the concrete DefaultRenderersFactory but keeps it only through the RenderersFactory
     * interface.
     */
    public OfflineDownloadComponents(DataSource.Factory dataSourceFactory, DefaultRenderersFactory renderersFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.renderersFactory = renderersFactory;
    }
}
