/*
 * Wraps a DefaultRegistrar and a CueBridge in a nested holder class whose final, non-null fields
 * are set once by its constructor.
 */
package com.jwplayer.bootstrap;

import androidx.annotation.NonNull;

import com.longtailvideo.jwplayer.player.DefaultRegistrar;
import com.longtailvideo.jwplayer.bridge.CueBridge;
import com.longtailvideo.jwplayer.player.webview.PlayerWebViewClient;

public final class ProviderComponents {

    /**
     * Static nested, so it can be created without an enclosing ProviderComponents instance.
     */
    public final static class ProviderComponentHolder {
        @NonNull
        public final DefaultRegistrar provider;

        @NonNull
        public final CueBridge controller;

        public ProviderComponentHolder(
                @NonNull PlayerWebViewClient webViewClient,
                @NonNull DefaultRegistrar provider,
                @NonNull CueBridge controller) {
            this.provider = provider;
            this.controller = controller;
        }
    }
}
