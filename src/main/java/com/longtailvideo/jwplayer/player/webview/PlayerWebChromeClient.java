/*
 * Watches the WebView's JavaScript console during player setup and turns script errors from known
 * player files into SDK errors or warnings. A READY listener registered in the constructor sets
 * the ready flag, and after that console errors are no longer inspected. It also supplies a blank
 * default video poster.
 */
package com.longtailvideo.jwplayer.player.webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

public final class PlayerWebChromeClient extends WebChromeClient implements VideoPlayerEvents.OnReadyListener {
   
    public final ErrorEventBridge errorReporter;
   
    /**
     * Only onReady sets this to true and nothing resets it, so error mapping stops for the rest of
     * this client's life.
     */
    public boolean ready = false;

    public PlayerWebChromeClient(PlayerSetupEventDispatcher setupEventDispatcher, ErrorEventBridge errorReportingManagerDep) {
        this.errorReporter = errorReportingManagerDep;
        setupEventDispatcher.addListener(SetupEventType.READY, this);
    }

    @Override
    public final void onReady(ReadyEvent readyEventDep) {
        this.ready = true;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A 100 by 100 bitmap filled with color 0, which is fully transparent, replaces the
        // WebView's default poster image for video elements that have none.
        Bitmap createBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap);
        canvas2.drawColor(0);
        return createBitmap;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Script errors are only reported while the player is still loading
        if (!this.ready && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            String sourceId = consoleMessage.sourceId();
            // Checks run in order and the first substring match wins. A failure in the provider,
            // playlist callback or provider pool scripts is dispatched as an ERROR event (codes
            // 104001, 104009, 104010). The casting, DAI, IMA, related and workaround scripts only
            // produce warnings 304002 to 304007, and errors from other sources are ignored.
            if (sourceId.contains("html5_provider_mobile.js")) {
                ErrorEventBridge errorEventBridge = this.errorReporter;
                ErrorEvent errorEvent = new ErrorEvent(null, "Sorry, the video player failed to load", 104001);
                errorEventBridge.dispatch(PlaybackEventType.ERROR, errorEvent);
            } else if (sourceId.contains("casting-provider-sdk.js")) {
                this.errorReporter.sendWarning(304002, "Failed to load a component of the player");
            } else if (sourceId.contains("casting-plugin-sdk.js")) {
                this.errorReporter.sendWarning(304003, "Failed to load a component of the player");
            } else if (sourceId.contains("dai-plugin-sdk.js")) {
                this.errorReporter.sendWarning(304004, "Failed to load a component of the player");
            } else if (sourceId.contains("ima-plugin-sdk.js")) {
                this.errorReporter.sendWarning(304005, "Failed to load a component of the player");
            } else if (sourceId.contains("related.js")) {
                this.errorReporter.sendWarning(304006, "Failed to load a component of the player");
            } else if (sourceId.contains("mobile_workarounds.js")) {
                this.errorReporter.sendWarning(304007, "Failed to load a component of the player");
            } else if (sourceId.contains("native-playlistItem-callback.js")) {
                ErrorEventBridge errorEventBridge2 = this.errorReporter;
                ErrorEvent errorEvent2 = new ErrorEvent(null, "Sorry, the video player failed to load", 104009);
                errorEventBridge2.dispatch(PlaybackEventType.ERROR, errorEvent2);
            } else if (sourceId.contains("native_provider_pool.js")) {
                ErrorEventBridge errorEventBridge3 = this.errorReporter;
                ErrorEvent errorEvent3 = new ErrorEvent(null, "Sorry, the video player failed to load", 104010);
                errorEventBridge3.dispatch(PlaybackEventType.ERROR, errorEvent3);
            }
        }
        // The message still goes to the default handler whether or not it was mapped, so the
        // return value is whatever WebChromeClient decides.
        return super.onConsoleMessage(consoleMessage);
    }
}
