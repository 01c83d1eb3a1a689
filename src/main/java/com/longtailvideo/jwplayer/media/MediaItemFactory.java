/*
 * Builds media3 playback inputs from player configuration. toMediaItem turns a PlaylistItem into a
 * MediaItem carrying its title, media id, URI, a MIME type guessed from the path, and an optional
 * Widevine DRM configuration. createDataSourceFactory assembles an HTTP-backed data source factory
 * with a composed user agent, 8000 ms connect and read timeouts, optional request headers and
 * bandwidth reporting. The two methods share no state and can be called in any order.
 */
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
     * Returns null for a null item. Otherwise the PlaylistItem itself is attached as the
     * MediaItem's tag.
     */
    public static MediaItem toMediaItem(PlaylistItem playlistItem) {
        String mediaUrl;
        if (playlistItem == null) {
            return null;
        }
        DrmConfig drmConfig = playlistItem.drmConfig;
        // file wins over the sources. Without file, mediaSources must hold at least one source, because get(0) on
        // an empty list throws IndexOutOfBoundsException.
        if (playlistItem.file != null) {
            mediaUrl = playlistItem.file;
        } else {
            List sources = playlistItem.mediaSources;
            mediaUrl = ((MediaSource) (sources == null ? new ArrayList<>() : sources).get(0)).file;
        }
        // mediaUri is used only for the MIME lookup; the MediaItem gets its own parsed URI further
        // down.
        Uri mediaUri = Uri.parse(mediaUrl);
        Uri uri = null;
        MediaItem.Builder builder = new MediaItem.Builder();
        MediaMetadata.Builder builder2 = new MediaMetadata.Builder();
        builder2.setTitle(playlistItem.title);
        builder.setMediaMetadata(builder2.build());
        String str2 = playlistItem.mediaId;
        // Fails fast with NullPointerException when the item's mediaId is null.
        str2.getClass();
        builder.setMediaId(str2);
        builder.setUri(mediaUrl == null ? null : Uri.parse(mediaUrl));
        builder.setTag(playlistItem);
        // The MIME type comes from keywords in the last path segment, so a path ending in
        // master.m3u8 resolves to application/x-mpegURL. A URI with no path segment yields the
        // literal UNKNOWN.
        builder.setMimeType(MimeTypeResolver.getMimeType(mediaUri));
        // A DRM configuration is attached only when drmConfig is set. A null certificate URL leaves its URI null.
        if (drmConfig != null) {
            // Widevine is the only scheme configured here, and the license URI is taken from
            // widevineCertificateUrl.
            MediaItem.DrmConfiguration.Builder builder3 = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
            if (drmConfig.widevineCertificateUrl != null) {
                uri = Uri.parse(drmConfig.widevineCertificateUrl);
            }
            builder3.setLicenseUri(uri);
            builder.setDrmConfiguration(builder3.build());
        }
        return builder.build();
    }

    /**
     * Creates a new HTTP factory on each call. The same bandwidth meter goes to the outer factory
     * and, wrapped in BandwidthTransferListener, to the HTTP transfers.
     */
    public static DefaultDataSourceFactory createDataSourceFactory(Context context, Map<String, String> map, DefaultBandwidthMeter bandwidthMeter, boolean allowCrossProtocolRedirects) {
        // The ? stays as the version part when the package lookup throws NameNotFoundException; a
        // null versionName would appear as the text null.
        String userAgent = "?";
        try {
            String packageName = context.getPackageName();
            userAgent = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Example: app version 2.3 on Android release 13 gives ExoPlayerDemo/2.3 (Linux;Android
        // 13) AndroidXMedia3/1.4.1.
        String userAgent2 = "ExoPlayerDemo/" + userAgent + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.4.1";
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent(userAgent2);
        factory.setTransferListener(new BandwidthTransferListener(bandwidthMeter));
        factory.setConnectTimeoutMs(8000);
        factory.setReadTimeoutMs(8000);
        factory.setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
        // With a null map no default request properties are set on the factory.
        if (map != null) {
            // Replace the default request properties with the given headers
            factory.setDefaultRequestProperties(map);
        }
        // DefaultDataSourceFactory hands HTTP and HTTPS URIs to the given HTTP factory and can
        // still read non-network URIs such as local files.
        return new DefaultDataSourceFactory(context, bandwidthMeter, factory);
    }
}
