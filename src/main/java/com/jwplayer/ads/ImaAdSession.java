/*
 * Reports IMA ad events for one ad break, adding ad progress and a fixed client name to the event
 * JSON built by AdEventReporter. The constructor creates a PodProgressTracker sized to the queued
 * breaks and makes the ad player read content progress from this session. It also registers a
 * viewability listener for ad and viewable events. Errors are reported first and then advance the
 * tracker.
 */
package com.jwplayer.ads;

import android.os.Handler;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.longtailvideo.jwplayer.adevents.AdEventBridge;
import com.longtailvideo.jwplayer.b.a_2;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.ViewableEventType;

import tracking.PodProgressTracker;

import java.util.Map;

public class ImaAdSession extends AdEventReporter {

    public final PodProgressTracker progressTracker;
    public final ImaVideoAdPlayer adProgressProvider;
    public final a_2 eventTracker;
    public final AdPosition adPosition;

    public Ad currentAd;
    public Ad previousAd;
    public boolean cuePlayed;

    public ImaAdSession(String source, AdEventBridge adEventBridge, ListenerRegistry2 adStateListeners, ListenerRegistry2 viewableListeners, ImaVideoAdPlayer adProgressProvider, AdPosition adPosition, int adBreaks) {
        super(adEventBridge);
        previousAd = null;
        cuePlayed = false;
        tag = source;
        this.adProgressProvider = adProgressProvider;
        this.adPosition = adPosition;
        // current starts at 0 and total at the number of breaks queued; ImaAdsController raises
        // total later when the same break is queued again with more entries.
        PodProgressTracker tracker = new PodProgressTracker();
        tracker.session = this;
        tracker.current = 0;
        tracker.total = adBreaks;
        progressTracker = tracker;
        adProgressProvider.contentProgressSource = this;

        com.bumptech.glide.c_2 resumeTask = new com.bumptech.glide.c_2(this, 1);
        a_2 viewabilityListener = new a_2();
        Handler mainHandler = new Handler();
        viewabilityListener.a = mainHandler;
        viewabilityListener.b = true;
        viewabilityListener.c = false;
        viewabilityListener.f = null;
        viewabilityListener.g = false;
        viewabilityListener.d = adStateListeners;
        viewabilityListener.e = viewableListeners;
        // Registered on both registries, so the listener receives the VIEWABLE event as well as ad
        // complete, pause and play events.
        viewableListeners.addListener(ViewableEventType.VIEWABLE, viewabilityListener);
        adStateListeners.addListener(AdEventType.AD_COMPLETE, viewabilityListener);
        adStateListeners.addListener(AdEventType.AD_PAUSE, viewabilityListener);
        adStateListeners.addListener(AdEventType.AD_PLAY, viewabilityListener);
        viewabilityListener.f = resumeTask;
        eventTracker = viewabilityListener;
    }

    @Override
    public final String buildEventJson(Ad event, Map repeatable) {
        // Progress is read fresh from the ad player on every event, before the superclass builds
        // the JSON.
        progress = adProgressProvider.getAdProgress();
        client = "GOOGIMA_SDKS";
        return super.buildEventJson(event, repeatable);
    }


    @Override
    public final String getAdPosition(AdPodInfo podInfo) {
        AdPosition position = AdPosition.UNKNOWN;
        // A configured position wins; only UNKNOWN falls back to the pod's time offset, e.g. an
        // offset of 0.0 is passed to fromString as "0.0".
        if(adPosition == AdPosition.UNKNOWN) {
            position = AdPosition.fromString(podInfo.getTimeOffset() + "");
        } else {
            position = adPosition;
        }
        return position.toString();
    }

    @Override
    public final void sendError(AdErrorEvent event) {
        super.sendError(event);
        // The tracker advances even though no ad played, so an error still counts toward the pod's
        // progress.
        progressTracker.advance(null);
    }
}
