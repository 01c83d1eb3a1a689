/*
 * Sorts media paths into remote, cache file or bundled asset by prefix and substring tests. It
 * also holds the Context that the caption controller uses to open assets.
 */
package com.jwplayer.ui.support;

import android.content.Context;

public final class AssetResolver {

    public final Context context;

    public enum SourceType {
        ASSET,
        CACHE,
        EXTERNAL
    }

    public AssetResolver(Context context) {
        this.context = context;
    }

    /**
     * Checks run in order: "//", http and https go first, then any "file:" or "cache" anywhere in
     * the path; everything else counts as ASSET.
     */
    public static SourceType classify(String path) {
        if (path.startsWith("//") || path.startsWith("http://") || path.startsWith("https://")) {
            return SourceType.EXTERNAL;
        }
        if (path.contains("file:") || path.contains("cache")) {
            return SourceType.CACHE;
        }
        return SourceType.ASSET;
    }

}
