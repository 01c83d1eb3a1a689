package com.longtailvideo.jwplayer.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.mime.MimeTypeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import transfer.BandwidthTransferListener;

public final class MediaItemFactory {
    /**
     * A null item yields null rather than an exception.
     */
    public static MediaItem toMediaItem(PlaylistItem playlistItem) {
        String mediaUrl;
        if (playlistItem == null) {
            return null;
        }
        DrmConfig drmConfig = playlistItem.q;
        // c wins over the sources. Without c, h must hold at least one source, because get(0) on
        // an empty list throws IndexOutOfBoundsException.
        if (playlistItem.c != null) {
            mediaUrl = playlistItem.c;
        } else {
            List sources = playlistItem.h;
            mediaUrl = ((MediaSource) (sources == null ? new ArrayList<>() : sources).get(0)).a;
        }
        Uri mediaUri = Uri.parse(mediaUrl);
        Uri uri = null;
        MediaItem.Builder builder = new MediaItem.Builder();
        MediaMetadata.Builder builder2 = new MediaMetadata.Builder();
        builder2.a = playlistItem.a;
        builder.l = new MediaMetadata(builder2);
        String str2 = playlistItem.e;
        // Fails fast with NullPointerException when the item's e is null.
        str2.getClass();
        builder.a = str2;
        builder.b = mediaUrl == null ? null : Uri.parse(mediaUrl);
        builder.j = playlistItem;
        builder.c = MimeTypeResolver.getMimeType(mediaUri);
        // A DRM configuration is attached only when q is set. A null a leaves its URI null.
        if (drmConfig != null) {
            MediaItem.DrmConfiguration.Builder builder3 = new MediaItem.DrmConfiguration.Builder(C.d);
            if (drmConfig.a != null) {
                uri = Uri.parse(drmConfig.a);
            }
            builder3.b = uri;
            builder.e = new MediaItem.DrmConfiguration(builder3).buildUpon();
        }
        return builder.build();
    }

    public static DefaultDataSourceFactory createDataSourceFactory(Context context, Map<String, String> map, DefaultBandwidthMeter bandwidthMeter, boolean allowCrossProtocolRedirects) {
        // Stays "?" if the package lookup fails. A null versionName becomes the text "null" in the
        // agent.
        String userAgent = "?";
        try {
            String packageName = context.getPackageName();
            userAgent = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String userAgent2 = "ExoPlayerDemo/" + userAgent + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.4.1";
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.c = userAgent2;
        factory.b = new BandwidthTransferListener(bandwidthMeter);
        factory.d = 8000;
        factory.e = 8000;
        factory.f = allowCrossProtocolRedirects;
        // A null map keeps the factory's default properties. An empty map clears them all.
        if (map != null) {
            // Replace the default request properties with the given headers
            HttpDataSource.RequestProperties requestProperties = factory.a;
            // Locks the properties object so the clear and putAll are seen together.
            synchronized (requestProperties) {
                requestProperties.b = null;
                requestProperties.a.clear();
                requestProperties.a.putAll(map);
            }
        }
        return new DefaultDataSourceFactory(context, bandwidthMeter, factory);
    }
}
