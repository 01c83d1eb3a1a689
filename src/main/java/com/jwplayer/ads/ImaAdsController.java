/*
 * Runs IMA ad breaks for the player: queueAdBreaks waits on the shared AdTagLoader, replaces the
 * break queue and creates a new ImaAdSession, and playNextAdBreak and requestNextAdTag then pop
 * breaks and tags one at a time. Each tag gets a fresh AdsRequest, display container, companion
 * slots and AdsLoader. onAdsManagerLoaded stores the resulting AdsManager and can publish its cue
 * points. Once the break queue is empty, unblockContent tells the JavaScript plugin to resume
 * content. Activity pause and resume go through pendingResume, and destroy releases the loader.
 */
package com.jwplayer.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseListener;
import com.jwplayer.lifecycle.StopListener;
import com.jwplayer.pub.api.configuration.ads.ima.ImaCompanionSlot;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.longtailvideo.jwplayer.adevents.AdEventBridge;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;

import imasupport.AdsLoaderErrorListener;
import imasupport.AdsManagerErrorListener;
import imasupport.AdsManagerEventListener;
import imasupport.ListenerNotifier;
import imasupport.LoadState;
import tracking.PodProgressTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImaAdsController implements AdsLoader.AdsLoadedListener, AdEventListener, LifecycleAware, StopListener, PauseListener {

    public final AdEventBridge adEventBridge;
    public final WebAdBridge bridge;
    public final ImaSdkFactory sdkFactory;
    public final ContentProgressProviderImpl contentProgressProvider;
    public final WebViewTracker2 webViewTracker;
    public final ImaVideoAdPlayer adPlayer;
    public final PlayerController playerController;
    public final PlayerEventListener playerEventListener;
    public final ListenerRegistry2 viewableListeners;
    public final ListenerRegistry2 adStateListeners;
    public final AdTagLoader adTagLoader;
    public final ViewGroup container;
    public final Context context;
    public final ImaSdkSettings sdkSettings;
    public final List companionSlotConfigs;
    public final AdErrorEvent.AdErrorListener adErrorListener;

    /**
     * Breaks still to play after the current one; playNextAdBreak removes them from the front.
     */
    public final CopyOnWriteArrayList adBreakQueue = new CopyOnWriteArrayList();
    /**
     * Tags of the current break not yet requested; refilled from each new break's tags.
     */
    public final CopyOnWriteArrayList adTagQueue;
    public AdsLoader adsLoader;
    public AdsManager adsManager;
    public ImaAdSession imaAdSession;

    public AdPosition currentAdPosition;
    public AdDisplayContainer adDisplayContainer;
    public ArrayList companionSlots;

    public boolean preloadCues;
    public boolean playWhenReady;
    public boolean adStarted;
    public AdBreak currentAdBreak;
    public boolean active;
    /**
     * Set when an activity pause paused the ad, so the next onResume resumes it; cleared whenever
     * the loader or manager is released.
     */
    public boolean pendingResume;

    public ImaAdsController(WebAdBridge bridge,
                      ImaSdkFactory sdkFactory,
                      ContentProgressProviderImpl contentProgressProvider,
                      WebViewTracker2 webViewTracker,
                      ImaVideoAdPlayer adPlayer,
                      PlayerController playerController,
                      PlayerEventListener playerEventListener,
                      ListenerRegistry2 viewableListeners,
                      ListenerRegistry2 adStateListeners,
                      AdTagLoader adTagLoader,
                      ViewGroup container,
                      Context context,
                      ImaSdkSettings sdkSettings,
                      ArrayList companionSlotConfigs,
                      AdsLoaderErrorListener adErrorListener,
                      LifecycleEventDispatcher lifecycleEventDispatcher,
                      AdEventBridge adEventBridge) {
        adTagQueue = new CopyOnWriteArrayList();
        currentAdPosition = AdPosition.UNKNOWN;
        preloadCues = false;
        playWhenReady = false;
        adStarted = false;
        active = true;
        pendingResume = false;
        this.adEventBridge = adEventBridge;
        this.bridge = bridge;
        this.sdkFactory = sdkFactory;
        this.contentProgressProvider = contentProgressProvider;
        this.webViewTracker = webViewTracker;
        this.adPlayer = adPlayer;
        this.playerController = playerController;
        this.playerEventListener = playerEventListener;
        this.viewableListeners = viewableListeners;
        this.adStateListeners = adStateListeners;
        this.adTagLoader = adTagLoader;
        this.container = container;
        this.context = context;
        this.sdkSettings = sdkSettings;
        this.companionSlotConfigs = companionSlotConfigs;
        this.adErrorListener = adErrorListener;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
        // Deactivating drops every queued break, so unblockContent always finds the queue empty
        // and tells the plugin to resume content.
        if(!active) {
            playWhenReady = false;
            adBreakQueue.clear();
            unblockContent();
        }

    }

    public final void queueAdBreaks(ArrayList adBreaks, boolean preloadCues, boolean playWhenReady) {
        // An empty list or an inactive controller ignores the call. Each break must carry at least
        // one tag, since tags.get(0) is read.
        if(!adBreaks.isEmpty()) {
            int adBreaksSize = adBreaks.size();
            String adSource1 = (String)((AdBreak)adBreaks.get(0)).tags.get(0);
            if(this.active) {
                AdTagLoader loader = this.adTagLoader;
                CopyOnWriteArraySet loaderListeners = loader.listeners;
                // UNSTARTED starts the tag load and registers this controller for its result,
                // PENDING only registers, and COMPLETE posts the result to this controller
                // straight away on the loader's handler.
                switch(loader.state) {
                    case UNSTARTED: {
                        loader.state = LoadState.PENDING;
                        loaderListeners.add(this);
                        String url = loader.url;
                        AdTagLoadTask task = new AdTagLoadTask();
                        task.loader = loader;
                        task.url = url;
                        task.execute(new Void[0]);
                        break;
                    }
                    case PENDING: {
                        loaderListeners.add(this);
                        break;
                    }
                    case COMPLETE: {
                        loader.handler.post(new ListenerNotifier(loader, this, 1));
                        break;
                    }
                    default:
                        break;
                }
                this.preloadCues = preloadCues;
                this.playWhenReady = playWhenReady;
                // The incoming first break counts as new unless it has the same tags and the same
                // non-empty offset as the current one. E.g. a repeat of tags [t1] at offset "pre"
                // is the same break, while breaks from queueAdTags always have offset "" and so
                // always replace the queue.
                if(this.currentAdBreak == null || !this.currentAdBreak.tags.equals(((AdBreak)adBreaks.get(0)).tags) || ((AdBreak)adBreaks.get(0)).getOffset().equals("") || !this.currentAdBreak.getOffset().equals(((AdBreak)adBreaks.get(0)).getOffset())) {
                    this.adBreakQueue.clear();
                    this.adBreakQueue.addAll(adBreaks);
                    AdBreak adBreak = (AdBreak)adBreaks.get(0);
                    AdPosition position = AdPositionUtil.toAdPosition(adBreak);
                    String adSource = (String)adBreak.tags.get(0);
                    this.imaAdSession = new ImaAdSession(adSource, this.adEventBridge, this.adStateListeners, this.viewableListeners, this.adPlayer, position, adBreaks.size());
                    this.adPlayer.contentProgressSource = this.imaAdSession;
                    // With a manager alive, only that manager is destroyed here and no break is
                    // started; with none, the first queued break starts at once.
                    if(this.adsManager != null) {
                        this.adsManager.destroy();
                    } else {
                        this.playNextAdBreak();
                    }
                } else {
                    // Same ad break as the current one: only raise the expected pod size
                    int newSize = adBreaks.size();
                    PodProgressTracker tracker = this.imaAdSession.progressTracker;
                    // The pod total only grows: a total of 2 and a list of 3 breaks gives 3, while
                    // a list of 1 leaves 2.
                    if(tracker.total < newSize) {
                        tracker.total = newSize;
                    }
                    // A started ad is restarted only when the caller asked for playback.
                    if(this.playWhenReady && this.adStarted) {
                        this.adsManager.start();
                    }
                }

            }
        }
    }

    public final void pauseOrResumeAd(boolean shouldPause) {
        // Without a manager there is nothing to pause or resume.
        if(this.adsManager != null) {
            if(shouldPause) {
                // When the player listener reports no ad playing, the pause goes to the video ad
                // player itself instead of the manager.
                if(!this.playerEventListener.adPlaying) {
                    this.adPlayer.pauseAd(null);
                } else {
                    this.adsManager.pause();
                }
            } else {
                this.adsManager.resume();
            }

        }
    }

    @Override
    public final void onResume() {
        if(this.pendingResume) {
            this.pendingResume = false;
            this.pauseOrResumeAd(false);
        }

    }

    @Override
    public final void onPause() {
        // The flag is set before pausing, so a later onResume resumes the ad.
        if(this.adsManager != null) {
            this.pendingResume = true;
            this.pauseOrResumeAd(true);
        }

    }

    @Override
    public final void onDestroy() {
        this.releaseAdsLoader();
    }

    public final void releaseAdsLoader() {
        // Listeners are detached before release so the old loader cannot call back into this
        // controller; repeat calls do nothing once adsLoader is null.
        if(this.adsLoader != null) {
            this.adsLoader.removeAdErrorListener(this.adErrorListener);
            this.adsLoader.removeAdsLoadedListener(this);
            this.adsLoader.release();
            this.adsLoader = null;
            // Clearing the flag keeps a later onResume from resuming once the loader is gone.
            this.pendingResume = false;
        }

    }

    public final boolean unblockContent() {
        // Returns true and resumes content only when no breaks are queued; with preloadCues the
        // manager is kept, otherwise it is destroyed and forgotten.
        if(this.adBreakQueue.size() <= 0) {
            this.bridge.javaScriptBridge.evaluate("playerInstance.plugins.imaPluginSdk.unblockContent();", true);
            if(this.adsManager != null && !this.preloadCues) {
                this.adsManager.destroy();
                this.adsManager = null;
                this.pendingResume = false;
            }

            return true;
        } else {
            return false;
        }
    }

    public final void playNextAdBreak() {
        // Any web view the tracker holds is removed from its view group before the next break.
        WebViewTracker2 tracker = this.webViewTracker;
        WebView webView = tracker.webView;
        if(webView != null) {
            tracker.viewGroup.removeView(webView);
        }
        // playNextAdBreak and requestNextAdTag call each other: a break with no tags sends control
        // straight back here, so empty breaks are skipped until one with tags is found or the
        // queue runs out.
        if(!this.unblockContent()) {
            // The break is read before removal, so currentAdBreak stays set while its tags are
            // requested.
            this.currentAdBreak = (AdBreak)this.adBreakQueue.get(0);
            this.currentAdPosition = AdPositionUtil.toAdPosition(this.currentAdBreak);
            this.adTagQueue.clear();
            this.adTagQueue.addAll(this.currentAdBreak.tags);
            this.adBreakQueue.remove(0);
            this.requestNextAdTag();
        }
    }

    public final void requestNextAdTag() {
        if(this.adTagQueue.size() <= 0) {
            this.playNextAdBreak();
        } else {
            // The tag is popped and also stored on the session, so events are reported against the
            // tag being requested.
            String adTag = (String)this.adTagQueue.get(0);
            this.adTagQueue.remove(0);
            this.imaAdSession.tag = adTag;
            AdsRequest adsRequest = this.sdkFactory.createAdsRequest();
            adsRequest.setAdTagUrl(adTag);
            HashMap customParams = this.currentAdBreak.customParams;
            if(customParams != null && !customParams.isEmpty()) {
                String adTagURL = adsRequest.getAdTagUrl();
                // Custom params are added as an encoded "key%3Dvalue%26" list
                if(!adTagURL.contains("cust_params=")) {
                    StringBuilder sb = new StringBuilder("&cust_params=");
                    Iterator entries = customParams.entrySet().iterator();

                    while(entries.hasNext()) {
                        Map.Entry entry = (Map.Entry)entries.next();
                        sb.append((String)entry.getKey()).append("%3D").append((String)entry.getValue()).append("%26");
                    }

                    // Removes the final "%26": with {a=1, b=2} the builder holds
                    // "&cust_params=a%3D1%26b%3D2%26" and ends as "&cust_params=a%3D1%26b%3D2",
                    // entry order following the HashMap. The non-empty check above keeps this from
                    // cutting into "&cust_params=".
                    sb.delete(sb.length() - 3, sb.length());
                    adsRequest.setAdTagUrl(adTagURL + sb.toString());
                } else {
                    // Each pair is inserted right after "cust_params=", ahead of what is already
                    // there, so later entries land before earlier ones and the trailing "%26"
                    // joins to the existing value; e.g. "cust_params=x%3D9" with {a=1} becomes
                    // "cust_params=a%3D1%26x%3D9".
                    int insertIndex = adTagURL.indexOf("cust_params=") + "cust_params=".length();
                    StringBuilder urlBuilder = new StringBuilder(adTagURL);
                    Iterator entries = ((Set)customParams.entrySet()).iterator();

                    while(entries.hasNext()) {
                        Map.Entry entry = (Map.Entry)entries.next();
                        urlBuilder.insert(insertIndex, ((String)entry.getKey()).concat("%3D").concat((String)entry.getValue()).concat("%26"));
                    }

                    adsRequest.setAdTagUrl(urlBuilder.toString());
                }
            }

            adsRequest.setContentProgressProvider(this.contentProgressProvider);
            adsRequest.setAdWillPlayMuted(this.playerEventListener.muted);
            // Reset for every request; queueAdBreaks only restarts the manager while this is true.
            this.adStarted = false;
            this.adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this.container, this.adPlayer);
            this.companionSlots = new ArrayList();
            // One IMA companion slot is made per configured slot, each with no container and a
            // size of 0 by 0.
            Iterator slotConfigs = this.companionSlotConfigs.iterator();

            while(slotConfigs.hasNext()) {
                ImaCompanionSlot companionSlot = (ImaCompanionSlot)slotConfigs.next();
                CompanionAdSlot imaCompanionSlot = this.sdkFactory.createCompanionAdSlot();
                imaCompanionSlot.setContainer(null);
                imaCompanionSlot.setSize(0, 0);
                this.companionSlots.add(imaCompanionSlot);
            }

            this.adDisplayContainer.setCompanionSlots(this.companionSlots);
            // The previous loader is released first, so only the new loader has this controller's
            // listeners attached.
            this.releaseAdsLoader();
            this.adsLoader = this.sdkFactory.createAdsLoader(this.context, this.sdkSettings, this.adDisplayContainer);
            this.adsLoader.addAdErrorListener(this.adErrorListener);
            this.adsLoader.addAdsLoadedListener(this);
            this.adsLoader.requestAds(adsRequest);
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        final AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdErrorListener(new AdsManagerErrorListener(this));
        adsManager.addAdEventListener(new AdsManagerEventListener(this, adsManager));
        adsManager.init();
        // With preloadCues the cue points are copied into a float array and passed to the bridge,
        // which turns each into a player cue marker.
        if(this.preloadCues) {
            List cues = adsManager.getAdCuePoints();
            float[] cuePoints = new float[cues.size()];

            for(int index = 0; index < cues.size(); ++index) {
                cuePoints[index] = ((Float)cues.get(index)).floatValue();
            }

            this.bridge.setCues(cuePoints);
        }

        // The manager is stored only after setup, so pauseOrResumeAd and unblockContent see it
        // only once it is initialised.
        this.adsManager = adsManager;
    }
}
