/*
 * Tracks which of a fixed list of player providers is active and keeps a set of listeners for
 * provider changes. The first provider is active from construction; setActiveProvider, callable
 * from WebView JavaScript, switches by provider id and then posts an AutoRefreshTask to the
 * handler. Other code, such as ContentProgressProviderImpl, reads activeProvider directly.
 */
package com.jwplayer.player.provider;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.longtailvideo.jwplayer.playback.PlayerProvider;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import tasks.AutoRefreshTask;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ProviderManager implements ProviderEvents {
    public final Handler handler;
    
    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot while listeners
     * change.
     */
    public final CopyOnWriteArraySet listeners;
    
    public final ArrayList providers;

    @Nullable
    public PlayerProvider activeProvider;
    
    public ProviderManager(
            @NonNull ArrayList providers,
            @NonNull Handler handler,
            @NonNull CastSetupHandler castSetupHandler) {
        this.listeners = new CopyOnWriteArraySet();
        this.providers = providers;
        this.handler = handler;
        // The list must hold at least one provider, or get(0) throws.
        this.activeProvider = (PlayerProvider) providers.get(0);
        handler.post(new androidx.media3.exoplayer.video.spherical.c_2(7, this, castSetupHandler));
    }

    public final void addListener(@NonNull ProviderEvents.ProviderListener listener) {
        listeners.add(listener);
    }
    
    public final void removeListener(@NonNull ProviderEvents.ProviderListener listener) {
        listeners.remove(listener);
    }
    
    @JavascriptInterface
    public final void setActiveProvider(@NonNull String providerId) {
        for (PlayerProvider provider : (ArrayList<PlayerProvider>) providers) {
            String provId = provider.getProviderId();
            if (provId != null && provId.equals(providerId)) {
                activeProvider = provider;
            }
        }
        AutoRefreshTask task = new AutoRefreshTask(this, 1);
        handler.post(task);
    }
}
