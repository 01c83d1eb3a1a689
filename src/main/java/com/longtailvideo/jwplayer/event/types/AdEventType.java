/*
 * Ties each advertising event to the listener interface that receives it and to a camelCase event
 * string, through the EventKey methods getName and getListenerClass. Each constant passes both
 * values to the constructor. The constructor stores them in public final fields, and the two
 * getters return those fields unchanged.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;

public enum AdEventType implements EventKey {
    AD_BREAK_START(AdvertisingEvents.OnAdBreakStartListener.class, "adBreakStart"),
    AD_BREAK_END(AdvertisingEvents.OnAdBreakEndListener.class, "adBreakEnd"),
    AD_BREAK_IGNORED(AdvertisingEvents.OnAdBreakIgnoredListener.class, "adBreakIgnored"),
    AD_CLICK(AdvertisingEvents.OnAdClickListener.class, "adClick"),
    AD_COMPANIONS(AdvertisingEvents.OnAdCompanionsListener.class, "adCompanions"),
    AD_COMPLETE(AdvertisingEvents.OnAdCompleteListener.class, "adComplete"),
    AD_ERROR(AdvertisingEvents.OnAdErrorListener.class, "adError"),
    AD_WARNING(AdvertisingEvents.OnAdWarningListener.class, "adWarning"),
    AD_IMPRESSION(AdvertisingEvents.OnAdImpressionListener.class, "adImpression"),
    AD_LOADED(AdvertisingEvents.OnAdLoadedListener.class, "adLoaded"),
    /**
     * Unlike the other constants' strings, this one ends in upper-case XML, so code comparing
     * event strings has to use "adLoadedXML" exactly.
     */
    AD_LOADED_XML(AdvertisingEvents.OnAdLoadedXmlListener.class, "adLoadedXML"),
    AD_META(AdvertisingEvents.OnAdMetaListener.class, "adMeta"),
    AD_PAUSE(AdvertisingEvents.OnAdPauseListener.class, "adPause"),
    AD_PLAY(AdvertisingEvents.OnAdPlayListener.class, "adPlay"),
    AD_REQUEST(AdvertisingEvents.OnAdRequestListener.class, "adRequest"),
    AD_SCHEDULE(AdvertisingEvents.OnAdScheduleListener.class, "adSchedule"),
    AD_SKIPPED(AdvertisingEvents.OnAdSkippedListener.class, "adSkipped"),
    AD_STARTED(AdvertisingEvents.OnAdStartedListener.class, "adStarted"),
    AD_TIME(AdvertisingEvents.OnAdTimeListener.class, "adTime"),
    BEFORE_PLAY(AdvertisingEvents.OnBeforePlayListener.class, "beforePlay"),
    BEFORE_COMPLETE(AdvertisingEvents.OnBeforeCompleteListener.class, "beforeComplete"),
    AD_VIEWABLE_IMPRESSION(AdvertisingEvents.OnAdViewableImpressionListener.class, "adViewableImpression");

    /**
     * This field is separate from Enum.name(). For AD_BREAK_START, name() gives "AD_BREAK_START",
     * while this field and getName() give "adBreakStart".
     */
    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    AdEventType(Class listenerClass, String name) {
        this.name = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * The raw field is cast to Class<? extends EventListener> with no runtime check, so each
     * constant must pass a class that fits that bound.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Class<? extends EventListener> getListenerClass() {
        return listenerClass;
    }
}
