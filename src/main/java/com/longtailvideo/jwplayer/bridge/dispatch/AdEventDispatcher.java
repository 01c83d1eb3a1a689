/*
 * Delivers ad events to their listeners. For each AdEventType it casts the event to the matching
 * event class and calls the matching AdvertisingEvents callback on every listener in the given
 * set. The handler goes to BaseEventDispatcher, whose dispatchToListeners this class overrides
 * only to map each type to its callback.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakIgnoredEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompanionsEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdErrorEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdLoadedEvent;
import com.jwplayer.pub.api.events.AdLoadedXmlEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdRequestEvent;
import com.jwplayer.pub.api.events.AdScheduleEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdStartedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AdViewableImpressionEvent;
import com.jwplayer.pub.api.events.AdWarningEvent;
import com.jwplayer.pub.api.events.BeforeCompleteEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.event.types.AdEventType;

import java.util.Iterator;
import java.util.Set;

public final class AdEventDispatcher extends BaseEventDispatcher<AdEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(AdEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        AdEventType adEventType = (AdEventType) eventType;
        // The switch picks one listener interface per type, and each case returns after its loop,
        // so a dispatch calls exactly one callback per listener.
        switch (adEventType) {
            // AD_BREAK_START calls N, which AdAwareDispatcher implements, so every such dispatcher
            // subscribed here learns whether an IMA DAI break has begun.
            case AD_BREAK_START:
                AdBreakStartEvent adBreakStartEvent = (AdBreakStartEvent) event;
                // The casts assume every listener in the set implements the interface for this
                // type. A mismatched listener throws ClassCastException, and the listeners after
                // it in iteration order are skipped.
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdBreakStartListener) ((EventListener) it.next())).N(adBreakStartEvent);
                }
                return;
            // AD_BREAK_END calls c0, which in AdAwareDispatcher clears the ad-break flag and lets
            // all event types through again.
            case AD_BREAK_END:
                AdBreakEndEvent adBreakEndEvent = (AdBreakEndEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdBreakEndListener) ((EventListener) it.next())).c0(adBreakEndEvent);
                }
                return;
            // AD_BREAK_IGNORED has its own listener interface, separate from start and end, so
            // AdAwareDispatcher never receives it and its flag stays unchanged.
            case AD_BREAK_IGNORED:
                AdBreakIgnoredEvent adBreakIgnoredEvent = (AdBreakIgnoredEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdBreakIgnoredListener) ((EventListener) it.next())).onAdBreakIgnored(adBreakIgnoredEvent);
                }
                return;
            // AD_CLICK expects the event to be an AdClickEvent; any other Event subclass under
            // this type throws ClassCastException before any listener runs.
            case AD_CLICK:
                AdClickEvent adClickEvent = (AdClickEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdClickListener) ((EventListener) it.next())).onAdClick(adClickEvent);
                }
                return;
            // The same AdCompanionsEvent instance is passed to every OnAdCompanionsListener in
            // turn.
            case AD_COMPANIONS:
                AdCompanionsEvent adCompanionsEvent = (AdCompanionsEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdCompanionsListener) ((EventListener) it.next())).onAdCompanions(adCompanionsEvent);
                }
                return;
            // AD_COMPLETE is handled separately from AD_BREAK_END, so completing one ad does not
            // clear the DAI flag in AdAwareDispatcher.
            case AD_COMPLETE:
                AdCompleteEvent adCompleteEvent = (AdCompleteEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdCompleteListener) ((EventListener) it.next())).onAdComplete(adCompleteEvent);
                }
                return;
            // Errors and warnings use separate types and listener interfaces; a listener that
            // needs both must be added once under each type.
            case AD_ERROR:
                AdErrorEvent adErrorEvent = (AdErrorEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdErrorListener) ((EventListener) it.next())).onAdError(adErrorEvent);
                }
                return;
            // AD_WARNING reaches only OnAdWarningListener instances, never the error listeners.
            case AD_WARNING:
                AdWarningEvent adWarningEvent = (AdWarningEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdWarningListener) ((EventListener) it.next())).onAdWarning(adWarningEvent);
                }
                return;
            // The impression callback is named Q, so implementers of OnAdImpressionListener must
            // provide Q to receive it.
            case AD_IMPRESSION:
                AdImpressionEvent adImpressionEvent = (AdImpressionEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdImpressionListener) ((EventListener) it.next())).Q(adImpressionEvent);
                }
                return;
            // AD_META calls p0 on each OnAdMetaListener, passing the AdMetaEvent as is.
            case AD_META:
                AdMetaEvent adMetaEvent = (AdMetaEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdMetaListener) ((EventListener) it.next())).p0(adMetaEvent);
                }
                return;
            // AD_PAUSE and AD_PLAY are separate types, so a listener tracking ad playback state
            // must be added for both.
            case AD_PAUSE:
                AdPauseEvent adPauseEvent = (AdPauseEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdPauseListener) ((EventListener) it.next())).onAdPause(adPauseEvent);
                }
                return;
            // AD_LOADED and AD_LOADED_XML have distinct event classes and listener interfaces;
            // neither one triggers the other.
            case AD_LOADED:
                AdLoadedEvent adLoadedEvent = (AdLoadedEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdLoadedListener) ((EventListener) it.next())).onAdLoaded(adLoadedEvent);
                }
                return;
            case AD_LOADED_XML:
                AdLoadedXmlEvent adLoadedXmlEvent = (AdLoadedXmlEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdLoadedXmlListener) ((EventListener) it.next())).onAdLoadedXml(adLoadedXmlEvent);
                }
                return;
            case AD_PLAY:
                AdPlayEvent adPlayEvent = (AdPlayEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdPlayListener) ((EventListener) it.next())).onAdPlay(adPlayEvent);
                }
                return;
            // AD_REQUEST delivers the AdRequestEvent to the listeners one at a time, in the set's
            // iteration order.
            case AD_REQUEST:
                AdRequestEvent adRequestEvent = (AdRequestEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdRequestListener) ((EventListener) it.next())).onAdRequest(adRequestEvent);
                }
                return;
            // AD_SCHEDULE passes the AdScheduleEvent to onAdSchedule; nothing is kept here between
            // the schedule and later events.
            case AD_SCHEDULE:
                AdScheduleEvent adScheduleEvent = (AdScheduleEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdScheduleListener) ((EventListener) it.next())).onAdSchedule(adScheduleEvent);
                }
                return;
            // AD_SKIPPED is separate from AD_COMPLETE, so a skipped ad notifies only skip
            // listeners through this switch.
            case AD_SKIPPED:
                AdSkippedEvent adSkippedEvent = (AdSkippedEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdSkippedListener) ((EventListener) it.next())).onAdSkipped(adSkippedEvent);
                }
                return;
            // AD_STARTED is a separate type from AD_PLAY and has its own listener interface.
            case AD_STARTED:
                AdStartedEvent adStartedEvent = (AdStartedEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdStartedListener) ((EventListener) it.next())).onAdStarted(adStartedEvent);
                }
                return;
            // AD_TIME calls k0 on each OnAdTimeListener; because the calls run one after another,
            // a slow k0 delays every later listener.
            case AD_TIME:
                AdTimeEvent adTimeEvent = (AdTimeEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdTimeListener) ((EventListener) it.next())).k0(adTimeEvent);
                }
                return;
            // BEFORE_PLAY and BEFORE_COMPLETE carry no AD_ prefix, yet they are routed here, so
            // their listeners are added to this dispatcher under AdEventType.
            case BEFORE_PLAY:
                BeforePlayEvent beforePlayEvent = (BeforePlayEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnBeforePlayListener) ((EventListener) it.next())).onBeforePlay(beforePlayEvent);
                }
                return;
            case BEFORE_COMPLETE:
                BeforeCompleteEvent beforeCompleteEvent = (BeforeCompleteEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnBeforeCompleteListener) ((EventListener) it.next())).onBeforeComplete(beforeCompleteEvent);
                }
                return;
            // Viewable impressions are a separate type from AD_IMPRESSION, so Q is not called for
            // them.
            case AD_VIEWABLE_IMPRESSION:
                AdViewableImpressionEvent adViewableImpressionEvent = (AdViewableImpressionEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((AdvertisingEvents.OnAdViewableImpressionListener) ((EventListener) it.next())).onAdViewableImpression(adViewableImpressionEvent);
                }
                return;
            // Any AdEventType without a case, including one added later, is dropped without error.
            default:
                return;
        }
    }

    public AdEventDispatcher(Handler handler) {
        super(handler);
    }
}
