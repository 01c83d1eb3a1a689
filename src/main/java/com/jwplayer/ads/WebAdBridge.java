/*
 * Exposes ad commands to the web player's JavaScript through @JavascriptInterface methods and
 * forwards them to IMA ad handling. Most methods only wrap their arguments in a runnable and post
 * it to handler. That way the work runs on the handler's thread instead of the WebView thread that
 * invokes JavaScript interfaces. The public controller, ad player, session and settings fields
 * hold the state those runnables and ImaAdsController share, and ImaAdsController calls back into
 * javaScriptBridge and setCues.
 */
package com.jwplayer.ads;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.api.b.a.a_2;
import com.jwplayer.api.json.DaiSessionConfigJson;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.longtailvideo.jwplayer.adevents.AdEventBridge;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.core.config.JwPlayerConfig;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.player.PlayerHost;

import adrequests.AdsRequestRunnable;
import imasupport.AdsLoaderErrorListener;
import imasupport.BridgeCommand;
import imasupport.BridgeToggleCommand;
import app.dispatch4.DispatchRunnable;

import java.util.ArrayList;
import java.util.Collections;

public final class WebAdBridge {
    /**
     * Not set by the constructor, so users must check for null, as queueAdTags does for the
     * controller.
     */
    public ImaVideoAdPlayer adPlayer;
    public ImaAdsController adsController;
    public ImaAdSession adSession;
    public ImaSdkSettings sdkSettings;
    public final Context context;
    public final LifecycleEventDispatcher lifecycleEventDispatcher;
    public final Handler handler;
    public final JavaScriptBridge javaScriptBridge;
    public final ViewGroup container;
    public final ContentProgressProviderImpl contentProgressProvider;
    public final WebViewTracker2 webViewTracker;
    public final PlayerHost playerHost;
    public final PlayerController playerController;
    public final PlayerEventListener playerEventListener;
    public final ListenerRegistry2 viewableListeners;
    public final ListenerRegistry2 adStateListeners;
    public final ImaSdkFactory sdkFactory;
    public final JwPlayerConfig playerConfig;
    public final AdEventBridge adEventBridge;
    public final AdsLoaderErrorListener adsLoaderErrorListener;

    public WebAdBridge(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, CastSetupHandler castSetupHandler,
            Handler handler, JavaScriptBridge javaScriptBridge, ViewGroup container,
            ContentProgressProviderImpl contentProgressProvider, WebViewTracker2 webViewTracker, PlayerHost playerHost,
            PlayerController playerController, PlayerEventListener playerEventListener,
            ListenerRegistry2 viewableListeners, ListenerRegistry2 adStateListeners, a_2 adBreakJson,
            DaiSessionConfigJson daiSessionConfigJson, ImaSdkFactory sdkFactory, JwPlayerConfig playerConfig,
            AdEventBridge adEventBridge) {
        this.context = context;
        this.lifecycleEventDispatcher = lifecycleEventDispatcher;
        this.handler = handler;
        this.javaScriptBridge = javaScriptBridge;
        this.container = container;
        this.contentProgressProvider = contentProgressProvider;
        this.webViewTracker = webViewTracker;
        this.playerHost = playerHost;
        this.playerController = playerController;
        this.playerEventListener = playerEventListener;
        this.viewableListeners = viewableListeners;
        this.adStateListeners = adStateListeners;
        this.sdkFactory = sdkFactory;
        this.playerConfig = playerConfig;
        this.adEventBridge = adEventBridge;
        // Runs with castSetupHandler on the handler's thread after the constructor returns, not
        // during construction.
        handler.post(new androidx.media3.exoplayer.video.spherical.c_2(17, this, castSetupHandler));
        adsLoaderErrorListener = new AdsLoaderErrorListener(this);
    }

    // Wraps every tag in its own ad break and hands them to the controller
    public final void queueAdTags(String[] tags, boolean preloadCues) {
        ArrayList adBreaks = new ArrayList<>(tags.length);
        int length = tags.length;
        for (int index = 0; index < length; index++) {
            String[] singleTag = {tags[index]};
            AdBreak.Builder builder = new AdBreak.Builder();
            ArrayList tagList = new ArrayList<>();
            Collections.addAll(tagList, singleTag);
            builder.tags = tagList;
            // An empty offset makes ImaAdsController treat every call as a new break, so the
            // previous queue is replaced; tags ["t1", "t2"] become two breaks of one tag each.
            builder.offset = "";
            adBreaks.add(new AdBreak(builder));
        }
        ImaAdsController controller = this.adsController;
        // Without a controller the tags are dropped; playWhenReady is always true here.
        if (controller != null) {
            controller.queueAdBreaks(adBreaks, preloadCues, true);
        }
    }

    @JavascriptInterface
    public final void destroy() {
        // Posted rather than run inline, so commands execute on the handler's thread in call
        // order; destroy, discardAdBreak and skipAd share BridgeCommand and differ only in the
        // integer passed.
        BridgeCommand command = new BridgeCommand(this, 1);
        handler.post(command);
    }

    @JavascriptInterface
    public final void discardAdBreak() {
        BridgeCommand command = new BridgeCommand(this, 0);
        handler.post(command);
    }

    @JavascriptInterface
    public final void init(String sdkSettingsJson, String configJson) {
        // Both JSON strings are handed unparsed to the posted runnable.
        DispatchRunnable runnable = new DispatchRunnable(this, 14, sdkSettingsJson, configJson);
        handler.post(runnable);
    }

    @JavascriptInterface
    public final void mute(boolean muted) {
        // mute and pauseAd share BridgeToggleCommand and differ only in the integer passed with
        // the flag.
        BridgeToggleCommand command = new BridgeToggleCommand(this, muted, 0);
        handler.post(command);
    }

    @JavascriptInterface
    public final void pauseAd(boolean paused) {
        BridgeToggleCommand command = new BridgeToggleCommand(this, paused, 1);
        handler.post(command);
    }

    @JavascriptInterface
    public final void playAd(String[] tags) {
        // The tag array is passed to the posted runnable as is.
        androidx.media3.exoplayer.video.spherical.c_2 runnable = new androidx.media3.exoplayer.video.spherical.c_2(16,
                this, tags);
        handler.post(runnable);
    }

    @JavascriptInterface
    public final void requestAds(String adTagUrl, boolean preload) {
        // The URL and preload flag are passed as given to the posted runnable.
        AdsRequestRunnable runnable = new AdsRequestRunnable(this, adTagUrl, preload);
        handler.post(runnable);
    }

    @JavascriptInterface
    public final void requestVmap(String vmapUrl) {
        androidx.media3.exoplayer.video.spherical.c_2 runnable = new androidx.media3.exoplayer.video.spherical.c_2(15,
                this, vmapUrl);
        handler.post(runnable);
    }

    @JavascriptInterface
    public final void setCues(float[] cuePoints) {
        // Unlike the other methods this runs on the calling thread and reaches playerController
        // directly. Each point becomes a CueMarker built with the strings "Advertisement" and
        // "ads", its position taken from String.valueOf, e.g. 30.0f gives "30.0".
        ArrayList markers = new ArrayList<>(cuePoints.length);
        for (float cuePoint : cuePoints) {
            String position = String.valueOf(cuePoint);
            markers.add(new CueMarker(position, null, "Advertisement", "ads"));
        }
        playerController.setCues2(markers);
    }

    @JavascriptInterface
    public final void skipAd() {
        BridgeCommand command = new BridgeCommand(this, 2);
        handler.post(command);
    }
}
