// Stand-in for the video player SDK's AdvertisingEvents listener interfaces (the player SDK is not served); written from
// their implementers. The player calls the on... method; where the SDK's own files implement the short
// internal name instead, the on... default hands the event on to it.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.*;

public interface AdvertisingEvents {
  interface OnAdBreakEndListener extends EventListener {
    default void onAdBreakEnd(AdBreakEndEvent event) {
      c0(event);
    }

    default void c0(AdBreakEndEvent event) {
    }
  }

  interface OnAdBreakIgnoredListener extends EventListener {
    void onAdBreakIgnored(AdBreakIgnoredEvent event);
  }

  interface OnAdBreakStartListener extends EventListener {
    default void onAdBreakStart(AdBreakStartEvent event) {
      N(event);
    }

    default void N(AdBreakStartEvent event) {
    }
  }

  interface OnAdClickListener extends EventListener {
    void onAdClick(AdClickEvent event);
  }

  interface OnAdCompanionsListener extends EventListener {
    void onAdCompanions(AdCompanionsEvent event);
  }

  interface OnAdCompleteListener extends EventListener {
    default void onAdComplete(AdCompleteEvent event) {
      H(event);
    }

    default void H(AdCompleteEvent event) {
    }
  }

  interface OnAdErrorListener extends EventListener {
    void onAdError(AdErrorEvent event);
  }

  interface OnAdImpressionListener extends EventListener {
    default void onAdImpression(AdImpressionEvent event) {
      Q(event);
    }

    default void Q(AdImpressionEvent event) {
    }
  }

  interface OnAdLoadedListener extends EventListener {
    void onAdLoaded(AdLoadedEvent event);
  }

  interface OnAdLoadedXmlListener extends EventListener {
    void onAdLoadedXml(AdLoadedXmlEvent event);
  }

  interface OnAdMetaListener extends EventListener {
    default void onAdMeta(AdMetaEvent event) {
      p0(event);
    }

    default void p0(AdMetaEvent event) {
    }
  }

  interface OnAdPauseListener extends EventListener {
    default void onAdPause(AdPauseEvent event) {
      I(event);
    }

    default void I(AdPauseEvent event) {
    }
  }

  interface OnAdPlayListener extends EventListener {
    default void onAdPlay(AdPlayEvent event) {
      J(event);
    }

    default void J(AdPlayEvent event) {
    }
  }

  interface OnAdRequestListener extends EventListener {
    void onAdRequest(AdRequestEvent event);
  }

  interface OnAdScheduleListener extends EventListener {
    void onAdSchedule(AdScheduleEvent event);
  }

  interface OnAdSkippedListener extends EventListener {
    void onAdSkipped(AdSkippedEvent event);
  }

  interface OnAdStartedListener extends EventListener {
    void onAdStarted(AdStartedEvent event);
  }

  interface OnAdTimeListener extends EventListener {
    default void onAdTime(AdTimeEvent event) {
      k0(event);
    }

    default void k0(AdTimeEvent event) {
    }
  }

  interface OnAdViewableImpressionListener extends EventListener {
    void onAdViewableImpression(AdViewableImpressionEvent event);
  }

  interface OnAdWarningListener extends EventListener {
    void onAdWarning(AdWarningEvent event);
  }

  interface OnBeforeCompleteListener extends EventListener {
    void onBeforeComplete(BeforeCompleteEvent event);
  }

  interface OnBeforePlayListener extends EventListener {
    void onBeforePlay(BeforePlayEvent event);
  }
}
