/*
 * Returns URLs unchanged except those starting with //, which are joined with a remembered scheme,
 * so results depend on the order of earlier calls.
 */
package com.jwplayer.player.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UrlResolver {
    // Scheme of the last absolute URL seen, applied to protocol-relative URLs.
    @NonNull
    public String defaultScheme;

    public UrlResolver() {
        defaultScheme = "https:";
    }

    @Nullable
    public final String resolveUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("//")) {
            return util.SubjectFactory.join(new StringBuilder(), defaultScheme, url);
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            defaultScheme = url.substring(0, url.indexOf("://") + 1);
        }
        return url;
    }
}
