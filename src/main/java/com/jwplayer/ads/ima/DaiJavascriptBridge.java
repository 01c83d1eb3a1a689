/*
 * Connects the web-side DAI plugin to native IMA code through methods exposed to JavaScript in a
 * WebView. Such methods are invoked on a WebView thread, so init, destroy, pauseAd, resumeAd and
 * requestStream only post work to the handler and return at once. getPreviousCuePointForStreamTime
 * instead answers on the calling thread, reading the stream manager held in streamState.
 * Separately, SETUP events deliver the player config, from which onPlayerConfig rebuilds the IMA
 * SDK settings.
 */
package com.jwplayer.ads.ima;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.LifecycleOwner;

import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.jwplayer.api.a_2;
import com.jwplayer.api.a.a.a.c_2;
import com.jwplayer.api.json.ImaDaiSettingsJson;
import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.provider.ProviderManager;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig;
import com.longtailvideo.jwplayer.adevents.AdEventBridge;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class DaiJavascriptBridge
      implements EventListeners.PlayerConfigListener
{
   public final Handler handler;
   public final JsPlayerControls playerApi;
   public final JavaScriptBridge scriptRunner;
   public final ListenerRegistry2 initHandler;
   public final ListenerRegistry2 pauseHandler;
   public final ListenerRegistry2 seekHandler;
   public final a_2 apiClient;
   public final AdEventBridge configProvider;
   public final ListenerRegistry2 setupEventBus;
   public final LifecycleOwner lifecycleOwner;
   public final PlayerController eventSource;
   public final ProviderManager eventBus;
   public final Context context;
   public final ViewGroup container;
   public final LifecycleEventDispatcher lifecycleDispatcher;
   /**
    * This is rebuilt on every config event and stays null unless the advertising config is a c_2.
    */
   public ImaSdkSettings imaSettings;
   /**
    * getPreviousCuePointForStreamTime dereferences this without a check, so it must be assigned
    * before the script calls that method.
    */
   public ImaAdsManager streamState;

   public DaiJavascriptBridge(ViewGroup container, CastSetupHandler castSetupHandler, Handler handler, Context context, LifecycleEventDispatcher lifecycleDispatcher, PlayerController eventSource, JsPlayerControls playerApi, JavaScriptBridge scriptRunner, ListenerRegistry2 initHandler, ListenerRegistry2 pauseHandler, ListenerRegistry2 seekHandler, a_2 apiClient, ProviderManager eventBus, ImaDaiSettingsJson config, ListenerRegistry2 setupEventBus, AdEventBridge configProvider, LifecycleOwner lifecycleOwner)
   {
      this.container = container;
      this.handler = handler;
      this.context = context;
      this.lifecycleDispatcher = lifecycleDispatcher;
      this.eventSource = eventSource;
      this.playerApi = playerApi;
      this.scriptRunner = scriptRunner;
      this.initHandler = initHandler;
      this.pauseHandler = pauseHandler;
      this.seekHandler = seekHandler;
      this.apiClient = apiClient;
      this.eventBus = eventBus;
      this.setupEventBus = setupEventBus;
      this.configProvider = configProvider;
      this.lifecycleOwner = lifecycleOwner;
      // Subscribes this object to SETUP events, which is how onPlayerConfig gets called.
      setupEventBus.addListener(SetupEventType.SETUP, this);
      // Posted rather than run inline, so it runs on the handler's thread after the constructor
      // returns.
      handler.post(new androidx.media3.exoplayer.video.spherical.c_2(21, this, castSetupHandler));
   }

   @Override
   public final void onPlayerConfig(PlayerConfigEvent playerConfigEvent)
   {
      // Cleared first, so a config without usable advertising leaves no settings from an earlier
      // config.
      this.imaSettings = null;
      AdvertisingConfig advertisingConfig = playerConfigEvent.config.advertisingConfig;
      if (advertisingConfig instanceof c_2)
      {
         c_2 daiConfig = (c_2) advertisingConfig;
         this.imaSettings = com.jwplayer.ads.ImaSettingsFactory.createSdkSettings(ImaSdkFactory.getInstance(), daiConfig.c);
      } else
      {
         // Every other config type, ImaDaiAdvertisingConfig included, ends with the settings null.
         if (advertisingConfig instanceof ImaDaiAdvertisingConfig)
         {
            this.imaSettings = null;
         }
         return;
      }
   }

   @JavascriptInterface
   public final void destroy()
   {
      // The work is queued on the handler, and the script gets control back before it runs.
      ei.c_2 task = new ei.c_2(this, 0);
      this.handler.post(task);
   }

   @JavascriptInterface
   public final String getPreviousCuePointForStreamTime(int streamTime)
   {
      ImaAdsManager state = this.streamState;
      StreamManager streamManager = state.streamManager;
      if (streamManager != null)
      {
         // Script times are in seconds. Multiplying by the long 1000L keeps the millisecond
         // product in long range, so 90 becomes 90000.
         CuePoint previousCuePointForStreamTime = streamManager.getPreviousCuePointForStreamTimeMs(streamTime * 1000L);
         // Only a cue point that exists and has not been played is reported; in every other case
         // the script gets an empty string.
         if (previousCuePointForStreamTime != null && !previousCuePointForStreamTime.isPlayed())
         {
            JSONObject object = new JSONObject();
            try
            {
               // Milliseconds are converted back to seconds, so a cue from 60000 to 90000 ms
               // yields start 60.0 and end 90.0.
               object.put("start", previousCuePointForStreamTime.getStartTimeMs() / 1000.0);
               object.put("end", previousCuePointForStreamTime.getEndTimeMs() / 1000.0);
            }
            catch (JSONException e)
            {
               // A failed put is only logged, and the object built so far is still returned.
               e.printStackTrace();
            }
            return object.toString();
         }
      }
      return "";
   }

   @JavascriptInterface
   public final void init()
   {
      // Queued on the handler the same way as destroy, so init completes asynchronously.
      ei.c_2 task = new ei.c_2(this, 1);
      this.handler.post(task);
   }

   @JavascriptInterface
   public final void pauseAd(boolean pauseStream)
   {
      ei.c_2 task = new ei.c_2(this, 2);
      this.handler.post(task);
   }

   @JavascriptInterface
   public final void requestStream(String streamId, String apiKey)
   {
      // The stream id and API key travel with the posted task, and nothing is returned to the
      // script.
      E1.b_2 runnable = new E1.b_2(this, 15, streamId, apiKey);
      this.handler.post(runnable);
   }

   @JavascriptInterface
   public final void resumeAd()
   {
      // Also only posted, so the resume happens after this call returns.
      ei.c_2 task = new ei.c_2(this, 3);
      this.handler.post(task);
   }
}
