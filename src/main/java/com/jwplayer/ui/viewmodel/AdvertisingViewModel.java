/*
 * Drives the ad overlay by turning ad impression, break, play, pause, time and meta events, plus
 * fullscreen changes, into LiveData values for the title, countdown, skip label, pod label,
 * progress and visibility. setup reads the optional VAST customization strings and turns their
 * placeholders into format patterns. It then registers this object with the ad, controls and
 * fullscreen dispatchers and with the controls visibility manager. teardown undoes those
 * registrations, and release drops the dispatcher and controls references. The public dispatcher,
 * resources, controls and LiveData fields are dereferenced in setup, so they must be assigned
 * before it runs.
 */
package com.jwplayer.ui.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.ui.viewmodels.VastAdsViewModel;
import com.jwplayer.player.internal.AdEventsTracker;
import com.jwplayer.player.internal.PlayerHolder;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.ControlsEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import com.longtailvideo.jwplayer.player.PlayerController;

public final class AdvertisingViewModel extends ControlsViewModel2 implements
    AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnAdImpressionListener,
    AdvertisingEvents.OnAdMetaListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener,
    VideoPlayerEvents.OnControlsListener, VideoPlayerEvents.OnFullscreenListener, VastAdsViewModel, ControlsVisibilityManager.VisibilityTarget
{

  public AdvertisingViewModel(ControlsDispatcher viewEvents)
  {
    super(viewEvents);
  }

  /**
   * Pod label template with __AD_POD_CURRENT__ and __AD_POD_LENGTH__ placeholders; when it is null
   * or empty, impressions fall back to the localized pod template.
   */
  public String adPodLabelFormat;
  public String adTitleFormat;
  public boolean adPlaying;
  public boolean skippable;
  /**
   * Skip offset in whole seconds, held as an Integer; -1 when the customizations give none, which
   * keeps the skip control hidden.
   */
  public MutableLiveData skipOffset;
  public MutableLiveData fullscreen;
  public boolean hasCustomizations;
  public MutableLiveData progress;
  public MutableLiveData progressMax;
  public MutableLiveData elapsedMs;
  public MutableLiveData durationMs;
  public MutableLiveData titleText;
  public MutableLiveData remainingText;
  public MutableLiveData timeText;
  public MutableLiveData adPodLabel;
  public MutableLiveData skipLabel;
  public MutableLiveData countdownLabel;
  public MutableLiveData adTextLabel;
  public MutableLiveData adVisible;
  public MutableLiveData skipVisible;
  public MutableLiveData playing;
  public MutableLiveData buffering;
  public MutableLiveData skipAvailable;
  public MutableLiveData impressionTime;
  public AndroidStringResources resources;
  public AdEventDispatcher adEvents;
  public ControlsDispatcher viewEvents;
  public PlayerController playerConfig;
  public FullscreenEventDispatcher controlEvents;
  public String adPodTemplate;
  public String defaultTitle;
  public String countdownFormat;
  public String skipFormat;
  public String countdownDefault;
  public String skipDefault;
  public AdEventsTracker adTextHelper;
  public String adText;
  public ControlsVisibilityManager controls;
  public PlayerHolder adBreakHelper;

  /**
   * Starts a break by showing the overlay, still gated by setVisibility, and setting the ad text
   * label; the skip control stays hidden until the first time tick decides.
   */
  @Override
  public final void N(AdBreakStartEvent event)
  {
    setVisibility(true);
    adVisible.setValue(skippable);

    skipVisible.setValue(false);
    adTextLabel.setValue(adText);
  }

  /**
   * Ends a break by hiding the overlay, resetting elapsed time so the next break's progress starts
   * at zero, and hiding the controls. For a VAST client the controls' pending auto-hide is also
   * removed from their handler.
   */
  @Override
  public final void c0(AdBreakEndEvent event)
  {
    setVisibility(false);

    adVisible.setValue(skippable);
    elapsedMs.setValue(0D);
    controls.hide();

    if (event.b == AdClient.VAST)
    {
      Runnable pending = controls.hideRunnable;
      if (pending != null)
      {
        controls.handler.removeCallbacks(pending);
      }
    }
    else
    {
      controls.hide();
    }
  }

  @Override
  public final void setup(PlayerConfig mediaResource)
  {
    super.setup(mediaResource);

    // Localized defaults are read on every setup; they stand in for any custom format that is null
    // or empty.
    adPodTemplate = resources.context.getString(2131952118);
    Context context = resources.context;
    defaultTitle = context.getString(2131952120);
    adText = context.getString(2131952119);
    resources.getFallbackText();
    countdownDefault = context.getString(2131952121);
    skipDefault = context.getString(2131952122);

    titleText.setValue(TextUtils.isEmpty("") ? defaultTitle : "".replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
    AdvertisingConfig adConfig = mediaResource.advertisingConfig;
    hasCustomizations = adConfig instanceof AdvertisingWithVastCustomizations;
    if (hasCustomizations)
    {
      AdvertisingWithVastCustomizations config = (AdvertisingWithVastCustomizations) mediaResource.advertisingConfig;
      adTitleFormat = config.e;
      // In each custom template, every whole word "xx" (any case) and every "%d" becomes "%1$d",
      // so the remaining seconds can be passed to String.format. For example, "Ad: xx" becomes
      // "Ad: %1$d" and is later shown as "Ad: 12".
      titleText.setValue(TextUtils.isEmpty(adTitleFormat) ? defaultTitle : adTitleFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
      countdownFormat = config.c;

      countdownLabel.setValue(TextUtils.isEmpty(countdownFormat)
          ? countdownDefault
          : countdownFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
      skipFormat = config.b;
      skipLabel.setValue(TextUtils.isEmpty(skipFormat) ? skipDefault : skipFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
      adPodLabelFormat = config.l;

      // A null skip offset is stored as -1, which fails the offset >= 0 test in the time handler.
      Integer skipOffset = config.d;
      int skipTime = skipOffset != null ? skipOffset : -1;
      this.skipOffset.setValue(skipTime);
      progress.setValue(0.0);
    }

    // teardown removes exactly these seven ad, one controls and one fullscreen registrations and
    // the components entry, so the two lists must stay in step.
    adEvents.addListener(AdEventType.AD_IMPRESSION, this);
    adEvents.addListener(AdEventType.AD_BREAK_START, this);
    adEvents.addListener(AdEventType.AD_BREAK_END, this);
    adEvents.addListener(AdEventType.AD_PLAY, this);
    adEvents.addListener(AdEventType.AD_PAUSE, this);
    adEvents.addListener(AdEventType.AD_TIME, this);
    adEvents.addListener(AdEventType.AD_META, this);
    viewEvents.addListener(ControlsEventType.CONTROLS, this);
    controlEvents.addListener(FullscreenEventType.FULLSCREEN, this);
    controls.components.add(this);
  }

  @Override
  public final void teardown()
  {
    super.teardown();

    adEvents.removeListener(AdEventType.AD_IMPRESSION, this);
    adEvents.removeListener(AdEventType.AD_BREAK_START, this);
    adEvents.removeListener(AdEventType.AD_BREAK_END, this);
    adEvents.removeListener(AdEventType.AD_PLAY, this);
    adEvents.removeListener(AdEventType.AD_PAUSE, this);
    adEvents.removeListener(AdEventType.AD_TIME, this);
    adEvents.removeListener(AdEventType.AD_META, this);
    viewEvents.removeListener(ControlsEventType.CONTROLS, this);
    controlEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
    controls.components.remove(this);
  }

  /**
   * teardown has to run before this, because it needs these references to unregister.
   */
  @Override
  public final void release()
  {
    super.release();

    this.adEvents = null;
    this.viewEvents = null;
    this.controlEvents = null;
    this.controls = null;

  }

  /**
   * A pause cancels the controls' pending auto-hide, so the controls stay on screen while the ad
   * is paused.
   */
  @Override
  public final void I(AdPauseEvent adPauseEvent)
  {
    adPlaying = false;
    playing.setValue(false);
    Runnable pending = controls.hideRunnable;
    if (pending != null)
    {
      controls.handler.removeCallbacks(pending);
    }
  }

  /**
   * Resuming playback hides the controls.
   */
  @Override
  public final void J(AdPlayEvent adEvent)
  {
    adPlaying = true;
    playing.setValue(true);
    controls.hide();
  }

  /**
   * The overlay shows only when the caller asks for it, the UI config enables ad controls and the
   * ad config carried customizations; any false value hides it.
   */
  @Override
  public final void setVisibility(Boolean visible)
  {
    super.setVisibility(visible && playerConfig.playerModel.config.uiConfig.displayAdControls && hasCustomizations);
  }

  /**
   * Fills the title pattern with the remaining seconds, rounded: from 3.2 and total 15 give 12. As
   * a side effect it pushes from and total into progress and progressMax. With isPoddedLabel, the
   * current pod label is prepended before formatting.
   */
  public final String formatRemaining(double from, double total, boolean isPoddedLabel)
  {
    String title = (String) titleText.getValue();
    int remaining = (int) Math.round(total - from);
    progress.setValue(from);
    progressMax.setValue(total);
    if (isPoddedLabel)
    {
      return String.format((String) adPodLabel.getValue() + title, remaining);
    }
    return String.format(title, remaining);
  }

  /**
   * Builds a pod label only for pods of more than one ad; a single ad gets an empty label. With
   * the custom format "Ad __AD_POD_CURRENT__ of __AD_POD_LENGTH__", f = 2 and e = 3 give "Ad 2 of
   * 3". Otherwise the localized template is formatted with the same two numbers.
   */
  @Override
  public final void Q(AdImpressionEvent adEvent)
  {
    impressionTime.setValue(adEvent.c);
    String label = "";
    if (adEvent.e > 1)
    {
      if (adPodLabelFormat != null && !adPodLabelFormat.equals(""))
      {
        label = adPodLabelFormat.replace("__AD_POD_CURRENT__", Integer.toString(adEvent.f));
        label = label.replace("__AD_POD_LENGTH__", Integer.toString(adEvent.e));
      }
      else
      {
        label = String.format(adPodTemplate, adEvent.f, adEvent.e);
      }
    }
    adPodLabel.setValue(label);
  }

  /**
   * Visibility-target callbacks: showing the controls sets buffering to false, and hiding them
   * sets it to true.
   */
  @Override
  public final void show()
  {
    buffering.setValue(false);
  }

  @Override
  public final void hide()
  {
    buffering.setValue(true);
  }

  @Override
  public final void k0(AdTimeEvent adTimeEvent)
  {
    timeText.setValue(formatRemaining(adTimeEvent.c, adTimeEvent.b, true));
    remainingText.setValue(formatRemaining(adTimeEvent.c, adTimeEvent.b, false));
    // Seconds become milliseconds, truncated and made non-negative: 4.5 and 30 give 4500 and
    // 30000.
    Double currentTime = adTimeEvent.c * 1000;
    Double duration = adTimeEvent.b * 1000;
    int pos = Math.abs(currentTime.intValue());
    int durationInt = Math.abs(duration.intValue());
    durationMs.setValue((double) durationInt);
    elapsedMs.setValue((double) pos);

    // Unboxing needs a skip offset already set by setup or by an ad meta event.
    int skipOffset = (Integer) this.skipOffset.getValue();
    int timeInt = (int) Math.floor(adTimeEvent.c);
    // The skip control shows only when the offset is zero or more and falls before the ad's
    // duration.
    skipVisible.setValue(skipOffset < adTimeEvent.b && skipOffset >= 0);
    // With offset 5 at position 2.7, the floor is 2 and remaining is 3, so the countdown shows 3.
    // From position 5.0 on, remaining is 0 or less, skipping becomes available and the plain skip
    // label is used. An offset of -1 also yields true, but skipVisible stays false.
    int remaining = skipOffset - timeInt;
    boolean skipping = remaining <= 0;
    skipAvailable.setValue(skipping);
    skipLabel.setValue(skipping ? skipDefault : String.format((String) countdownLabel.getValue(), remaining));
  }

  /**
   * Reapplies the stored formats, with null ones falling back to the defaults, and replaces the
   * skip offset with the event's value cut to an int, so 5.9 becomes 5.
   */
  @Override
  public final void p0(AdMetaEvent event)
  {
    int skipOffset = (int) event.b;
    titleText.setValue(TextUtils.isEmpty(adTitleFormat) ? defaultTitle : adTitleFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
    countdownLabel
        .setValue(TextUtils.isEmpty(countdownFormat) ? countdownDefault : countdownFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
    skipLabel.setValue(TextUtils.isEmpty(skipFormat) ? skipDefault : skipFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
    this.skipOffset.setValue(skipOffset);
  }

  @Override
  public final void r(FullscreenEvent event)
  {
    fullscreen.setValue(event.b);
  }
}
