/*
 * Connects player and ad events to the Open Measurement SDK for VAST ads that list verification
 * vendors. The constructor subscribes the controller to ad, volume, mute, fullscreen, setup and
 * destroy events and loads the measurement script. onPlayerConfig resets state and reads mute,
 * autostart and the VAST measurement settings. onAdImpression either reports each vendor's
 * tracking URLs to vastTracker or builds adSession with its mediaEvents and adEvents, registers
 * views and publishes the loaded event. The other handlers forward pause, resume, click, volume,
 * fullscreen, quartile, complete and skip into that session, queueing in pendingActions anything
 * that arrives before the session is ready.
 */
package com.longtailvideo.jwplayer.vast.omid;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iab.omid.library.jwplayer.a.h;
import com.iab.omid.library.jwplayer.a.i;
import com.iab.omid.library.jwplayer.a.k_2;
import com.iab.omid.library.jwplayer.a.l_2;
import com.iab.omid.library.jwplayer.a.n_2;
import com.iab.omid.library.jwplayer.a.o;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.FriendlyAdObstruction;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.configuration.ads.OmidConfig;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.VolumeEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.event.types.VolumeEventType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance tracks one ad at a time: adSession, mediaEvents and adEvents hold the current ad's
 * tracking objects, and each new impression builds fresh ones.
 */
public final class OmidAdController implements
        EventListeners.PlayerConfigListener,
        com.jwplayer.lifecycle.OnDestroyListener,
        AdvertisingEvents.OnAdClickListener,
        AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdImpressionListener,
        AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdSkippedListener,
        AdvertisingEvents.OnAdTimeListener,
        VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnMuteListener,
        VideoPlayerEvents.OnVolumeListener {

    /**
     * Partner identity handed to every session context built in onAdImpression; set once in the
     * constructor from a fixed name and "android-" plus the version name.
     */
    public final l_2 partner;
    @NonNull
    public final PendingActionQueue pendingActions;
    /**
     * Measurement script text read from resources; while it is null or empty, isTrackingActive is
     * false and onAdImpression only reports tracking URLs.
     */
    public String omSdkScript;
    /**
     * Status code passed to vastTracker with each vendor tracking URL when tracking is off: 1 by
     * default, 3 whenever the script is missing.
     */
    public int verificationStatus;
    public boolean muted;
    /**
     * Player volume scaled to 0..1. Muting reports 0 without changing this value, so unmuting
     * reports the earlier level again.
     */
    public float volume;
    /**
     * Copied from the config's autostart and sent in the loaded event.
     */
    public boolean autoPlay;
    /**
     * True from the impression or a time update until complete, skip or reset; onVolume, onMute
     * and onFullscreen ignore events while it is false.
     */
    public boolean adStarted;
    /**
     * True only after onAdImpression has published the loaded event; handlers queue into
     * pendingActions while it is false, and complete, skip and reset set it back.
     */
    public boolean sessionStarted;
    public JWPlayerView playerView;
    public Context context;

    public AdEventDispatcher adEventBus;
    public VolumeEventDispatcher playerEvents;
    public FullscreenEventDispatcher fullscreenEvents;
    public PlayerSetupEventDispatcher setupEvents;
    public VastTrackingSender vastTracker;
    /**
     * Measurement settings from a VAST advertising config, null unless onPlayerConfig saw a VAST
     * client. Its flag a must be true for tracking, and its list b filters vendor keys.
     */
    public OmidConfig adConfig;
    @NonNull
    public final com.jwplayer.api.a_2 obstructionRegistry;

    /**
     * Session for the current ad; created in onAdImpression and set to null on complete, skip and
     * reset.
     */
    public o adSession;
    public com.iab.omid.library.jwplayer.a.a_2 adEvents;
    public com.iab.omid.library.jwplayer.a.a.b_2 mediaEvents;

    /**
     * Last quartile reported by onAdTime; it only moves forward, and each teardown sets it back to
     * UNKNOWN so the next ad starts over.
     */
    public g_2 currentQuartile;

    /**
     * Set only in onAdImpression: true when the impression lists at least one verification vendor.
     * isTrackingActive requires it.
     */
    public boolean hasObstructions;


    /**
     * Subscriptions are made before the script load, so a failed load still leaves every listener
     * registered.
     */
    public OmidAdController(@NonNull JWPlayerView playerView,
                            String versionName,
                            @NonNull Context context,
                            @NonNull AdEventDispatcher adEventBus,
                            @NonNull VolumeEventDispatcher playerEvents,
                            @NonNull FullscreenEventDispatcher fullscreenEvents,
                            @NonNull PlayerSetupEventDispatcher setupEvents,
                            @NonNull VastTrackingSender vastTracker,
                            @NonNull LifecycleEventDispatcher dispatcher,
                            @NonNull PendingActionQueue pendingActions,
                            @NonNull com.jwplayer.api.a_2 obstructionRegistry) {
        // The same defaults resetSession restores: full volume, unmuted, status 1, no ad started.
        currentQuartile = g_2.UNKNOWN;
        volume = 1.0f;
        muted = false;
        hasObstructions = false;
        verificationStatus = 1;
        autoPlay = false;
        adStarted = false;
        sessionStarted = false;

        this.playerView = playerView;
        this.context = context;
        this.adEventBus = adEventBus;
        this.obstructionRegistry = obstructionRegistry;
        // These subscriptions mirror the removals in onDestroy; a listener added here must also be
        // removed there.
        this.adEventBus.addListener(AdEventType.AD_PLAY, this);
        this.adEventBus.addListener(AdEventType.AD_PAUSE, this);
        this.adEventBus.addListener(AdEventType.AD_CLICK, this);
        this.adEventBus.addListener(AdEventType.AD_IMPRESSION, this);
        this.adEventBus.addListener(AdEventType.AD_TIME, this);
        this.adEventBus.addListener(AdEventType.AD_COMPLETE, this);
        this.adEventBus.addListener(AdEventType.AD_SKIPPED, this);

        this.playerEvents = playerEvents;
        this.playerEvents.addListener(VolumeEventType.VOLUME, this);
        this.playerEvents.addListener(VolumeEventType.MUTE, this);

        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);

        this.setupEvents = setupEvents;
        this.setupEvents.addListener(SetupEventType.SETUP, this);

        this.vastTracker = vastTracker;
        // Ties onDestroy to the lifecycle ON_DESTROY event.
        dispatcher.addObserver(com.jwplayer.lifecycle.LifecycleEvent.ON_DESTROY, this);

        this.pendingActions = pendingActions;
        // A failed script load does not abort construction. verificationStatus becomes 3, and
        // onPlayerConfig tries to load the script again on the next setup.
        try {
            omSdkScript = com.longtailvideo.jwplayer.o.l_2.a(context.getResources());
        } catch (Exception e) {
            e.printStackTrace();
            verificationStatus = 3;
        }
        // onAdImpression later checks a_2.a() and throws IllegalStateException with an activation
        // message if it returns false.
        com.iab.omid.library.jwplayer.a_2.a(context);

        // String.valueOf turns a null versionName into "null", so partnerVersion always starts
        // with "android-" and is never empty.
        String partnerVersion = "android-".concat(String.valueOf(versionName));
        if (TextUtils.isEmpty("Jwplayer")) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(partnerVersion)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        partner = new l_2("Jwplayer", partnerVersion);
    }

    // Let's update our state based on the PlayerConfig.
    @Override
    public final void onPlayerConfig(@NonNull PlayerConfigEvent event) {
        PlayerConfig config = event.config;
        // Retries the script load when an earlier attempt left no script, so a later setup can
        // still enable tracking.
        if (omSdkScript == null || omSdkScript.isEmpty()) {
            try {
                omSdkScript = com.longtailvideo.jwplayer.o.l_2.a(context.getResources());
            } catch (Exception e) {
                e.printStackTrace();
                verificationStatus = 3;
            }
        }
        // The reset comes before the config is read because resetSession clears muted, autoPlay
        // and adConfig; resetting afterwards would erase the new values. It also drops any session
        // and queued events from the previous setup and recomputes verificationStatus from the
        // script.
        resetSession();

        Boolean mute = config.mute;
        // A missing mute or autostart value counts as false.
        muted = mute != null ? mute : false;
        Boolean play = config.autostart;
        autoPlay = play != null ? play : false;

        AdvertisingConfig adConfig = config.advertisingConfig;
        // Only a VAST client fills adConfig; any other client leaves it null from the reset, which
        // keeps isTrackingActive false.
        if (adConfig != null && adConfig.a == AdClient.VAST) {
            this.adConfig = ((AdvertisingWithVastCustomizations) adConfig).m;
        }
    }

    @Override
    public final void onAdComplete(@NonNull AdCompleteEvent event) {
        // Cleared before the tracking check, so volume, mute and fullscreen events stop being
        // forwarded even when tracking is off.
        adStarted = false;
        if (!isTrackingActive()) {
            return;
        }
        if (!sessionStarted) {
            // Replayed once the session has been loaded.
            Runnable retry = () -> onAdComplete(event);
            pendingActions.a.add(retry);
            return;
        }
        // Sends "complete" on the session, calls adSession.b() and drops the session, then resets
        // the per-ad flags so the next impression builds a new session.
        com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
        mediaEvents.a.d.a("complete");
        adSession.b();
        adSession = null;
        currentQuartile = g_2.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
    }

    @Override
    public final void onAdPause(@NonNull AdPauseEvent event) {
        if (!isTrackingActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onAdPause(event);
            pendingActions.a.add(retry);
            return;
        }
        com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
        mediaEvents.a.d.a("pause");
    }

    @Override
    public final void onAdPlay(@NonNull AdPlayEvent event) {
        if (!isTrackingActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onAdPlay(event);
            pendingActions.a.add(retry);
            return;
        }
        // Only a play event whose b state is PAUSED sends "resume"; any other play event sends
        // nothing here, because "start" comes from onAdTime.
        if (event.b == PlayerState.PAUSED) {
            com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
            mediaEvents.a.d.a("resume");
        }
    }

    @Override
    public final void onAdImpression(@NonNull AdImpressionEvent event) {
        // Set before any check, so later volume, mute and fullscreen events pass the adStarted
        // gate whenever tracking is active.
        adStarted = true;
        List<VerificationVendor> verifications = event.adVerifications;
        AdPosition position = event.b;
        // An impression without verification vendors turns tracking off for this ad, so every
        // handler that checks isTrackingActive returns early.
        hasObstructions = verifications != null && !verifications.isEmpty();
        if (!hasObstructions) {
            return;
        }
        // With measurement disabled or no script, each tracking URL of each vendor is reported
        // with the current verificationStatus and no session is built, so sessionStarted stays
        // false.
        if (adConfig == null || !adConfig.a
                || omSdkScript == null || omSdkScript.isEmpty()) {
            for (VerificationVendor vendor : verifications) {
                for (String trackingUrl : vendor.c) {
                    vastTracker.a(verificationStatus, trackingUrl);
                }
            }
            return;
        }

        ArrayList<n_2> vendors = new ArrayList<>();
        List<String> vendorKeyFilter = adConfig.b;
        // Vendors are walked from last to first, so the list handed to the session is in reverse
        // order: vendors X, Y, Z give Z, Y, X.
        for (int i = verifications.size() - 1; i >= 0; i--) {
            VerificationVendor vendor = verifications.get(i);
            // A null or empty key list admits every vendor. Otherwise a vendor is admitted only
            // when its key a is in the list, and a rejected vendor reports status 1 to each of its
            // tracking URLs.
            if (vendorKeyFilter == null || vendorKeyFilter.isEmpty()
                    || vendorKeyFilter.contains(vendor.a)) {
                n_2 omVerificationScript;
                URL vendorUrl;
                try {
                    // A vendor whose URL b is malformed reports status 3 to each of its tracking
                    // URLs and is left out of the session.
                    vendorUrl = new URL(vendor.b);
                } catch (MalformedURLException e) {
                    for (String trackingUrl : vendor.c) {
                        vastTracker.a(3, trackingUrl);
                    }
                    continue;
                }
                // Without verification parameters the entry is built from the URL alone. With
                // parameters, an empty vendor key throws IllegalArgumentException out of this
                // handler before any session is built for the ad.
                if (vendor.d == null || vendor.d.isEmpty()) {
                    omVerificationScript = new n_2(null, vendorUrl, null);
                } else {
                    if (TextUtils.isEmpty(vendor.a)) {
                        throw new IllegalArgumentException("VendorKey is null or empty");
                    }
                    if (TextUtils.isEmpty(vendor.d)) {
                        throw new IllegalArgumentException("VerificationParameters is null or empty");
                    }
                    omVerificationScript = new n_2(
                            vendor.a,
                            vendorUrl,
                            vendor.d);
                }
                vendors.add(omVerificationScript);
            } else {
                for (String trackingUrl : vendor.c) {
                    vastTracker.a(1, trackingUrl);
                }
            }
        }

        // Fixed to a video creative with a viewable impression and native owner; the checks that
        // follow reject a NONE owner and any DEFINED_BY_JAVASCRIPT type alongside it.
        com.iab.omid.library.jwplayer.a.f creativeType = com.iab.omid.library.jwplayer.a.f.VIDEO;
        i impressionType = i.VIEWABLE;
        k_2 owner = k_2.NATIVE;
        if (creativeType == null) {
            throw new IllegalArgumentException("CreativeType is null");
        }
        if (impressionType == null) {
            throw new IllegalArgumentException("ImpressionType is null");
        }
        if (owner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        if (owner == k_2.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == com.iab.omid.library.jwplayer.a.f.DEFINED_BY_JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == i.DEFINED_BY_JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        // owner fills both of the last two arguments.
        com.iab.omid.library.jwplayer.a.c_2 adSessionContext = new com.iab.omid.library.jwplayer.a.c_2(
                creativeType,
                impressionType,
                owner,
                owner
        );
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (omSdkScript == null) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        // Combines partner, script and the admitted vendors. The vendor list may be empty when
        // every vendor was filtered out or had a bad URL, and the session is still built.
        com.iab.omid.library.jwplayer.a.d_2 context = new com.iab.omid.library.jwplayer.a.d_2(
                partner,
                null,
                omSdkScript,
                vendors,
                null,
                null,
                com.iab.omid.library.jwplayer.a.e_2.NATIVE
        );
        if (!com.iab.omid.library.jwplayer.a_2.a()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        // mediaEvents is attached before adEvents. Each is checked against its slot in adSession.d
        // and then stored there, so a second attach of either throws IllegalStateException.
        adSession = new o(adSessionContext, context);

        if (owner != adSession.a.b) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (adSession.e) {
            throw new IllegalStateException("AdSession is started");
        }
        if (adSession.f_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (adSession.d.d != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        mediaEvents = new com.iab.omid.library.jwplayer.a.a.b_2(adSession);
        adSession.d.d = mediaEvents;

        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (adSession.d.c != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        if (adSession.f_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        adEvents = new com.iab.omid.library.jwplayer.a.a_2(adSession);
        adSession.d.c = adEvents;

        // The player view is registered first, then each friendly obstruction with its purpose
        // mapped by convert, then each view under the player.
        adSession.a(playerView);
        for (FriendlyAdObstruction ob : (List<FriendlyAdObstruction>) obstructionRegistry.a) {
            adSession.a(ob.view, convert(ob.purpose), null);
        }
        // Every view of the player hierarchy is marked as a video control.
        for (View v : collectViews(playerView)) {
            // collectViews includes playerView itself, so the player view is passed here as well
            // as to adSession.a(playerView).
            adSession.a(v, h.VIDEO_CONTROLS, "Player Controls");
        }
        // Called only after every view is registered and before the loaded event is published.
        adSession.a();

        // PRE, MID and POST map to the matching roll positions, and any other AdPosition keeps
        // STANDALONE. A null position makes the switch throw NullPointerException before the null
        // check below.
        com.iab.omid.library.jwplayer.a.a.d_2 adPosition = com.iab.omid.library.jwplayer.a.a.d_2.STANDALONE;
        switch (position) {
            case PRE:
                adPosition = com.iab.omid.library.jwplayer.a.a.d_2.PREROLL;
                break;
            case MID:
                adPosition = com.iab.omid.library.jwplayer.a.a.d_2.MIDROLL;
                break;
            case POST:
                adPosition = com.iab.omid.library.jwplayer.a.a.d_2.POSTROLL;
                break;
        }
        if (adPosition == null) {
            throw new IllegalArgumentException("Position is null");
        }

        com.iab.omid.library.jwplayer.a.a.e_2 adEventLoaded;
        // A skip offset marks the ad as skippable with that offset; without one it is sent as not
        // skippable with no offset. autoPlay comes from the last config.
        if (event.skipOffset != null) {
            float duration = event.skipOffset;
            adEventLoaded = new com.iab.omid.library.jwplayer.a.a.e_2(
                    true,
                    duration,
                    autoPlay,
                    adPosition);
        } else {
            adEventLoaded = new com.iab.omid.library.jwplayer.a.a.e_2(
                    false,
                    null,
                    autoPlay,
                    adPosition);
        }

        com.iab.omid.library.jwplayer.f.f.a(adEvents.a);
        com.iab.omid.library.jwplayer.f.f.b(adEvents.a);
        o loadedSession = adEvents.a;
        JSONObject properties = adEventLoaded.a();
        // i_2 records that the loaded event has gone out; it is set only after the bridge call,
        // and a second send throws.
        if (loadedSession.i_2) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        // The bridge call gets the properties JSON and publisher.a, addressed to the WebView
        // returned by publisher.b.get().
        Object[] args = new Object[2];
        args[0] = properties;
        com.iab.omid.library.jwplayer.e.a_2 publisher = loadedSession.d;
        com.iab.omid.library.jwplayer.c.h bridge = com.iab.omid.library.jwplayer.c.h.a();
        WebView webView = publisher.b.get();
        args[1] = publisher.a;
        bridge.a(webView, "publishLoadedEvent", args);
        loadedSession.i_2 = true;

        // The loop runs over a copy because a replayed handler can add to pendingActions.a while
        // it runs. The list is cleared afterwards. sessionStarted is set before the replay so the
        // replayed handlers send their events.
        sessionStarted = true;
        if (!pendingActions.a.isEmpty()) {
            List<Runnable> pendingTasks = pendingActions.a;
            for (Runnable task : new ArrayList<>(pendingTasks)) {
                task.run();
            }
            pendingTasks.clear();
        }
    }

    /**
     * True only when the impression listed vendors, the script is present, and adConfig exists
     * with flag a set. Example: a VAST ad with one vendor but no script gives false, so every
     * handler returns early.
     */
    public final boolean isTrackingActive() {
        return hasObstructions && omSdkScript != null
                && !omSdkScript.isEmpty() && adConfig != null
                && adConfig.a;
    }

    @Override
    public final void onVolume(@NonNull VolumeEvent event) {
        // Volume, mute and fullscreen also need adStarted, so changes outside ad playback are
        // neither sent nor queued.
        if (!isTrackingActive() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onVolume(event);
            pendingActions.a.add(retry);
            return;
        }
        // VolumeEvent b is read as a percentage: 80 becomes 0.8, and 0 is sent instead while
        // muted.
        volume = event.b / 100f;
        mediaEvents.a(muted ? 0f : volume);
    }

    @Override
    public final void onMute(@NonNull MuteEvent event) {
        if (!isTrackingActive() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onMute(event);
            pendingActions.a.add(retry);
            return;
        }
        // Storing the flag means a later volume event also reports 0 while muted.
        muted = event.b;
        mediaEvents.a(muted ? 0f : volume);
    }

    @Override
    public final void onFullscreen(@NonNull FullscreenEvent event) {
        if (!isTrackingActive() || !adStarted) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onFullscreen(event);
            pendingActions.a.add(retry);
            return;
        }
        // A true b maps to FULLSCREEN and false to NORMAL, sent as "playerStateChange" with a
        // state field.
        com.iab.omid.library.jwplayer.a.a.c_2 player_state = event.b ?
                com.iab.omid.library.jwplayer.a.a.c_2.FULLSCREEN :
                com.iab.omid.library.jwplayer.a.a.c_2.NORMAL;
        if (player_state == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
        JSONObject stateData = new JSONObject();
        com.iab.omid.library.jwplayer.f.c_2.a(stateData, "state", player_state);
        mediaEvents.a.d.a("playerStateChange", stateData);
    }

    @Override
    public final void onAdClick(@NonNull AdClickEvent event) {
        if (!isTrackingActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onAdClick(event);
            pendingActions.a.add(retry);
            return;
        }
        // Every click is reported as a CLICK interaction in an "adUserInteraction" event.
        com.iab.omid.library.jwplayer.a.a.a_2 interactionType = com.iab.omid.library.jwplayer.a.a.a_2.CLICK;
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
        JSONObject interaction = new JSONObject();
        com.iab.omid.library.jwplayer.f.c_2.a(interaction, "interactionType", interactionType);
        mediaEvents.a.d.a("adUserInteraction", interaction);
    }

    /**
     * With no session only the flags are reset. Otherwise mediaEvents.a() is called before
     * adSession.b(), the same order as in onAdSkipped, and all three tracking references are
     * dropped. Queued events are discarded unrun.
     */
    public final void resetSession() {
        if (adSession != null) {
            mediaEvents.a();
            adSession.b();
            adSession = null;
            mediaEvents = null;
            adEvents = null;
        }
        currentQuartile = g_2.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
        volume = 1.0f;
        muted = false;
        adConfig = null;
        // Recomputed rather than kept, so a status 3 from an earlier failed load goes back to 1
        // once a script is present.
        verificationStatus = omSdkScript != null && !omSdkScript.isEmpty() ? 1 : 3;
        autoPlay = false;
        pendingActions.a.clear();
    }

    @Override
    public final void onDestroy() {
        // Reset runs first, while the dispatcher fields and pendingActions are still set.
        resetSession();
        // Releases the view and context references held since construction.
        this.playerView = null;
        this.context = null;
        adEventBus.removeListener(AdEventType.AD_PLAY, this);
        adEventBus.removeListener(AdEventType.AD_PAUSE, this);
        adEventBus.removeListener(AdEventType.AD_CLICK, this);
        adEventBus.removeListener(AdEventType.AD_IMPRESSION, this);
        adEventBus.removeListener(AdEventType.AD_TIME, this);
        adEventBus.removeListener(AdEventType.AD_COMPLETE, this);
        adEventBus.removeListener(AdEventType.AD_SKIPPED, this);
        this.adEventBus = null;

        playerEvents.removeListener(VolumeEventType.VOLUME, this);
        playerEvents.removeListener(VolumeEventType.MUTE, this);
        this.playerEvents = null;

        fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        fullscreenEvents = null;

        setupEvents.removeListener(SetupEventType.SETUP, this);
        setupEvents = null;

        vastTracker = null;
    }

    @Override
    public final void onAdTime(@NonNull AdTimeEvent event) {
        // Set even when tracking is off, so a time update marks the ad as playing for the volume,
        // mute and fullscreen gates.
        adStarted = true;
        if (!isTrackingActive()) {
            return;
        }
        double duration = event.b;
        double position = event.c;
        // A zero duration would make the progress division infinite or NaN, so such updates are
        // ignored.
        if (duration == 0) {
            return;
        }
        g_2 quartile = getAdQuartile(duration, position);
        // Only a quartile with a higher ordinal is reported, so repeated or backward time updates
        // send nothing, and each quartile event goes out at most once per session. A jump from
        // START straight to THIRD sends only "thirdQuartile". Queueing happens only when the
        // quartile changes.
        if (quartile != currentQuartile && quartile.ordinal() > currentQuartile.ordinal()) {
            if (!sessionStarted) {
                Runnable retry = () -> onAdTime(event);
                pendingActions.a.add(retry);
                return;
            }
            switch (quartile) {
                // Starts the session if needed, publishes the impression once, then sends "start"
                // with the duration and volumes.
                case START: {
                    o session = adEvents.a;
                    if (session.f_2) {
                        throw new IllegalStateException("AdSession is finished");
                    }
                    com.iab.omid.library.jwplayer.f.f.b(session);
                    if (!adEvents.a.e || adEvents.a.f_2) {
                        try {
                            adEvents.a.a();
                        } catch (Exception e) {
                            // A failed start only skips the impression below.
                        }
                    }
                    o startedSession = adEvents.a;
                    // The impression is published only on a started, unfinished session; h_2
                    // records that it was sent, so a second attempt throws.
                    if (startedSession.e && !startedSession.f_2) {
                        if (startedSession.h_2) {
                            throw new IllegalStateException("Impression event can only be sent once");
                        }
                        Object[] args = new Object[1];
                        com.iab.omid.library.jwplayer.e.a_2 publisher = startedSession.d;
                        com.iab.omid.library.jwplayer.c.h bridge = com.iab.omid.library.jwplayer.c.h.a();
                        WebView webView = publisher.b.get();
                        args[0] = publisher.a;
                        bridge.a(webView, "publishImpressionEvent", args);
                        startedSession.h_2 = true;
                    }
                    com.iab.omid.library.jwplayer.a.a.b_2 media = mediaEvents;
                    // A zero duration never reaches this line, but a negative one can: duration
                    // -10 with position -1 gives progress 0.1, so START is chosen and this check
                    // throws. A VolumeEvent above 100 makes volume exceed 1 and fails the volume
                    // check.
                    float mediaDuration = (float) duration;
                    float playerVolume = volume;
                    if (mediaDuration <= 0.0f) {
                        throw new IllegalArgumentException("Invalid Media duration");
                    }
                    if (playerVolume < 0.0f || playerVolume > 1.0f) {
                        throw new IllegalArgumentException("Invalid Media volume");
                    }
                    com.iab.omid.library.jwplayer.f.f.a(media.a);
                    JSONObject startData = new JSONObject();
                    com.iab.omid.library.jwplayer.f.c_2.a(startData, "duration", Float.valueOf(mediaDuration));
                    com.iab.omid.library.jwplayer.f.c_2.a(startData, "mediaPlayerVolume", Float.valueOf(playerVolume));
                    com.iab.omid.library.jwplayer.f.c_2.a(startData, "deviceVolume",
                            Float.valueOf(com.iab.omid.library.jwplayer.c.i.a().a));
                    media.a.d.a("start", startData);
                    break;
                }
                case FIRST:
                    com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
                    mediaEvents.a.d.a("firstQuartile");
                    break;
                case SECOND:
                    com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
                    mediaEvents.a.d.a("midpoint");
                    break;
                case THIRD:
                    com.iab.omid.library.jwplayer.f.f.a(mediaEvents.a);
                    mediaEvents.a.d.a("thirdQuartile");
                    break;
            }
            currentQuartile = quartile;
        }
    }

    private g_2 getAdQuartile(double duration, double position) {
        // Each boundary uses a 0.000001 tolerance. With duration 30, position 10 gives 0.333 and
        // FIRST, position 0 gives START, position 7.5 gives exactly 0.25 and already FIRST, and a
        // negative position gives UNKNOWN.
        double progress = position / duration;
        if ((0 - progress) > 0.000001) {
            return g_2.UNKNOWN;
        } else if ((0.25 - progress) > 0.000001) {
            return g_2.START;
        } else if ((0.5 - progress) > 0.000001) {
            return g_2.FIRST;
        } else if ((0.75 - progress) > 0.000001) {
            return g_2.SECOND;
        } else {
            return g_2.THIRD;
        }
    }

    @Override
    public final void onAdSkipped(@NonNull AdSkippedEvent event) {
        adStarted = false;
        if (!isTrackingActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable retry = () -> onAdSkipped(event);
            pendingActions.a.add(retry);
            return;
        }
        // Calls mediaEvents.a() instead of sending "complete", then drops the session and resets
        // the flags as onAdComplete does.
        mediaEvents.a();
        adSession.b();
        adSession = null;
        currentQuartile = g_2.UNKNOWN;
        adStarted = false;
        sessionStarted = false;
    }

    /**
     * Any purpose without its own case falls back to OTHER; a null purpose makes the switch throw
     * NullPointerException.
     */
    private static h convert(FriendlyAdObstruction.Purpose purpose) {
        switch (purpose) {
            case OTHER:
                return h.OTHER;
            case NOT_VISIBLE:
                return h.NOT_VISIBLE;
            case CLOSE_AD:
                return h.CLOSE_AD;
            case VIDEO_CONTROLS:
                return h.VIDEO_CONTROLS;
            default:
                return h.OTHER;
        }
    }

    // Breadth-first list of the view and all of its descendants.
    @NonNull
    private static List<View> collectViews(@NonNull View view) {
        // stack works as a queue because remove(0) takes the oldest entry. Example: a root with
        // children A and B, where A holds C, yields root, A, B, C.
        List<View> views = new ArrayList<>();
        List<View> stack = new ArrayList<>();
        stack.add(view);
        while (!stack.isEmpty()) {
            View v = stack.remove(0);
            views.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) v);
                int c = viewGroup.getChildCount();
                for (int i = 0; i < c; i++) {
                    stack.add(viewGroup.getChildAt(i));
                }
            }
        }
        return views;
    }
}
