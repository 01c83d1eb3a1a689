/*
 * Sets up the JavaScript player from a PlayerConfig and relays Android lifecycle, cast, ready, cue
 * and fullscreen changes to it and to the native player model. The constructor registers with the
 * lifecycle, cast, setup and cue dispatchers, then runs setupPlayer when the config has a
 * playlist. setupPlayer clears the bridge's ready flag, resets the model and either evaluates the
 * setup call or parks it until a license exists. onReady then replays calls queued in the
 * meantime. pausePlayback and onResume share the paused, playerState and pauseReason snapshot.
 */
package com.longtailvideo.jwplayer.player;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.api.ads.config.ImaDaiAdvertisingConfig2;
import com.jwplayer.api.ads.config.ImaScheduleAdvertisingConfig;
import com.jwplayer.api.ads.config.ImaTagAdvertisingConfig;
import com.jwplayer.api.json.DeviceInfoJson;
import com.jwplayer.api.json.ErrorMessagesJson;
import com.jwplayer.api.json.PlayerConfigSerializer;
import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.lifecycle.DestroyListener;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseListener;
import com.jwplayer.lifecycle.StopListener;
import com.longtailvideo.jwplayer.playback.PlaybackController;
import com.jwplayer.player.provider.ProviderManager;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.BufferReason;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.fullscreen.FullscreenState;
import com.longtailvideo.jwplayer.playlist.ImaSettingsMapper;
import com.longtailvideo.jwplayer.playlist.PlaylistItemTracker;
import com.longtailvideo.jwplayer.intl.ContextHolder;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.metrics.DeviceSettings;
import com.longtailvideo.jwplayer.metrics.LifecycleCleaner;
import com.longtailvideo.jwplayer.metrics.MobileSdkEventSender;
import com.longtailvideo.jwplayer.metrics.StartupTimingListener;
import com.longtailvideo.jwplayer.pip.PipMediaController;
import com.longtailvideo.jwplayer.bridge.Callbacks;
import com.longtailvideo.jwplayer.bridge.CueBridge;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.CastEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.player.media.MediaProvider;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.utils.OrientationMapper;
import com.longtailvideo.jwplayer.utils.PluginChecker;
import com.longtailvideo.jwplayer.utils.PluginType;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import listeners.NetworkChangeListener;
import app.playback.tasks.FlaggedTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for setting up the JavaScript player and forwarding lifecycle changes to it.
 */
final public class PlayerController implements
        LifecycleAware,
        StopListener,
        PauseListener,
        DestroyListener,
        CastingEvents.OnCastListener,
        VideoPlayerEvents.OnReadyListener,
        Callbacks.Finished,
        PlayerHost {
    public final Handler mainHandler;
    public final CueBridge listenerRegistry;
    /**
     * Only null-checked here. Pause and destroy work for casting runs only when this is set and
     * reports casting.
     */
    public PipMediaController castController;
    /**
     * Blocks both the resume in onResume and the native pause in pausePlayback. This class only
     * ever clears it, in onCastEvent.
     */
    public boolean castingPaused;
    public final ControlsContainerView controlsView;
    public final RelatedFeedController relatedController;
    public final PlaybackController playbackController;
    public final CastConnectionChecker castAvailability;
    public final PlayerConfigSerializer configSerializer;

    public final PlayerEventListener playerModel;
    public final CastSetupHandler webView;
    public final FullscreenState fullscreenState;
    public final PlaybackEventDispatcher eventDispatcher;
    public final PlayerSetupEventDispatcher setupDispatcher;
    public final FullscreenEventDispatcher fullscreenDispatcher;
    public final FullscreenEventDispatcher secondaryFullscreenDispatcher;
    public final JWPlayerView playerView;
    public final JavaScriptBridge bridge;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    public final Context context;
    public final DeviceSettings settings;
    public final StartupTimingListener analyticsReporter;
    public final MobileSdkEventSender networkTypeReporter;
    public final ContextHolder intlSettings;
    public final ProviderManager providerManager;
    public final JsEventSender jsExecutor;
    /**
     * Created lazily on the first onReady and then reused, so later ready events do not register a
     * second orientation listener.
     */
    public LifecycleCleaner cleaner;
    /**
     * Snapshot taken by pausePlayback and consumed, then reset, by onResume.
     */
    public boolean paused = false;
    public PlayerState playerState = PlayerState.IDLE;
    /**
     * Compared against CLICK_THROUGH in pausePlayback and reset to null on each resume.
     */
    public PauseReason pauseReason = null;

    public PlayerController(
            Context context,
            LifecycleEventDispatcher lifecycleDispatcher,
            Handler mainHandler,
            CastSetupHandler webView,
            JWPlayerView playerView,
            PlayerConfig config,
            PlaybackEventDispatcher eventDispatcher,
            PlaylistEventDispatcher playlistEventDispatcher,
            PlayerSetupEventDispatcher setupDispatcher,
            CastDispatcher castDispatcher,
            FullscreenEventDispatcher fullscreenDispatcher,
            FullscreenEventDispatcher secondaryFullscreenDispatcher,
            PlayerEventListener playerModel,
            FullscreenState fullscreenState,
            DeviceSettings settings,
            MobileSdkEventSender networkTypeReporter,
            StartupTimingListener analyticsReporter,
            ContextHolder intlSettings,
            AndroidStringResources stringResources,
            JavaScriptBridge bridge,
            JsEventSender jsExecutor,
            JsEventDispatcher jsEventDispatcher,
            EventBus eventBus,
            PlayerConfigSerializer configSerializer,
            CueBridge cueBridge,
            ControlsContainerView controlsView,
            RelatedFeedController relatedController,
            CastConnectionChecker castAvailability,
            ProviderManager providerManager,
            PlaybackController playbackController
    ) {
        super();
        this.context = context;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.mainHandler = mainHandler;
        this.webView = webView;
        this.playerView = playerView;
        this.eventDispatcher = eventDispatcher;
        this.setupDispatcher = setupDispatcher;
        this.fullscreenDispatcher = fullscreenDispatcher;
        this.secondaryFullscreenDispatcher = secondaryFullscreenDispatcher;
        this.playerModel = playerModel;
        this.fullscreenState = fullscreenState;
        this.settings = settings;
        this.networkTypeReporter = networkTypeReporter;
        this.analyticsReporter = analyticsReporter;
        this.intlSettings = intlSettings;
        this.bridge = bridge;
        this.jsExecutor = jsExecutor;
        this.configSerializer = configSerializer;
        this.listenerRegistry = cueBridge;
        this.controlsView = controlsView;
        this.relatedController = relatedController;
        this.providerManager = providerManager;
        this.castAvailability = castAvailability;
        this.playbackController = playbackController;

        // These four events reach onPause, onResume, onStop and onDestroy below.
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_STOP, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        castDispatcher.addListener(CastEventType.CAST, this);

        setupDispatcher.addListener(SetupEventType.READY, this);
        // Subscribes to cues through the cue bridge. onDestroy removes this entry again.
        this.listenerRegistry.seenCues.add(this);

        // The tracker starts with an empty item list, hears each PLAYLIST_ITEM event and observes
        // destroy on its own.
        PlaylistItemTracker playlistItemTracker = new PlaylistItemTracker();
        playlistItemTracker.items = new ArrayList<>();
        playlistItemTracker.dispatcher = playlistEventDispatcher;
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, playlistItemTracker);
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, playlistItemTracker);

        // Without a playlist no setup call is made here, so setupPlayer must be called later
        // before the JS player exists.
        if (config.k != null) {
            setupPlayer(config);
        }
    }


    @Override
    public final void onResume()
    {
        // The task takes playerState when it is posted, so resetting the fields below right after
        // posting does not change what it restores.
        mainHandler.post(new PlayerLifecycleRunnable(this, PlayerLifecycleRunnable.DO_COMPLETE));

        // Resumes native playback only if the app was paused while PLAYING and casting did not
        // block it. Going to the background mid-video and coming back calls play(); pausing while
        // IDLE does not.
        if (paused && playerState == PlayerState.PLAYING && !castingPaused) {
            playbackController.play();
        }
        // Clearing the snapshot means a second resume with no pause in between neither replays nor
        // restores an old state.
        paused = false;
        playerState = PlayerState.IDLE;
        pauseReason = null;
    }

    @Override
    public final void onReady(ReadyEvent event) {
        JavaScriptBridge bridge = this.bridge;
        // ready is set before the replay loop so that each queued call, evaluated again as
        // deferrable, is license-checked and posted instead of being queued a second time.
        bridge.ready = true;
        controlsView.setVisibility(View.VISIBLE);

        // Run the calls that were queued before the player was ready
        CallbackQueue pendingCalls = bridge.pendingCalls;
        for (JsCall pendingCall : pendingCalls.pending) {
            pendingCalls.bridge.evaluate(pendingCall.script, true, pendingCall.scriptArguments);
        }
        // Cleared only after the loop. Replayed calls are not added back because ready is already
        // true.
        pendingCalls.pending.clear();

        // Grab orientation if we can
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int orientation = OrientationMapper.map(OrientationMapper.current(activity));
            networkTypeReporter.sendOrientation(orientation);
        }

        if (cleaner == null) {
            LifecycleCleaner cleaner = new LifecycleCleaner();

            // -1 starts the cleaner with no recorded orientation, so the first reading differs
            // from it.
            cleaner.lastOrientation = -1;
            cleaner.context = context;
            cleaner.sender = networkTypeReporter;

            lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, cleaner);
            cleaner.orientationListener = new NetworkChangeListener(cleaner, context, 1);
            cleaner.orientationListener.enable();
            this.cleaner = cleaner;
        }

        NetworkInfo activeNetwork = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // 0 == MOBILE
        // 1 == WIFI
        // 4 == MOBILE_DUN
        // 5 == MOBILE_HIPRI
        if (activeNetwork == null) {
            networkTypeReporter.sendConnectionType(1);
        } else {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    networkTypeReporter.sendConnectionType(3);
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkTypeReporter.sendConnectionType(2);
                    break;
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    networkTypeReporter.sendConnectionType(3);
                    break;
                default:
                    networkTypeReporter.sendConnectionType(0);
                    break;
            }
        }
        // Records a startup timing checkpoint after ready handling and the device reports are
        // done.
        analyticsReporter.timer.onCheckpoint("se");
    }

    @Override
    public final void onDestroy() {
        listenerRegistry.seenCues.remove(this);
        // Destroy of the cast controller is posted, and it happens only if it is casting when the
        // task runs.
        mainHandler.post(new PlayerLifecycleRunnable(this, PlayerLifecycleRunnable.DO_DESTROY));
    }

    @Override
    public final void onPause() {

        pausePlayback();
    }

    @Override
    public final void onStop() {

        pausePlayback();
    }

    public final void pausePlayback() {
        paused = true;
        // The model state is copied before any pause, so onResume can restore it and decide
        // whether to call play().
        playerState = playerModel.state;

        if (castController != null) {
            // The posted task pauses the cast controller only if it is still casting when it runs.
            mainHandler.post(new PlayerLifecycleRunnable(this, PlayerLifecycleRunnable.DO_PAUSE));
        }

        // Runs on each pause and stop, whether or not anything is playing.
        webView.evaluateJavascript(
                "localStorage.removeItem('jwplayer.mute');",
                null
        );
        // The native pause needs a cast controller, no casting pause and a pause reason other than
        // CLICK_THROUGH. Pausing for a click-through leaves playback running.
        if (!castingPaused && castController != null && pauseReason != PauseReason.CLICK_THROUGH) {
            playbackController.pause();
        }
    }

    @Override
    public final void onFinished() {

        eventDispatcher.dispatch(
                PlaybackEventType.BUFFER,
                new BufferEvent(playerView.getPlayer(), BufferReason.LOADING)
        );
    }

    /**
     * Called on cast events.
     * @param event The cast event
     */
    @Override
    public final void onCastEvent(CastEvent event) {

        // While paused, a cast event whose b flag is false clears castingPaused and runs
        // pausePlayback again. This refreshes the snapshot and applies the native pause that
        // castingPaused blocked.
        if (paused && !event.b) {
            castingPaused = false;
            pausePlayback();
        }
    }

    /**
     * Called when the player has cue points.  Serializes cues to JS player
     * @param cues preferably the list of parsed cues
     */
    public final void setCues2(List<CueMarker> cues) {

        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException. An empty list sends nothing to the player.
        ArrayList<CueMarker> cueList = (ArrayList<CueMarker>) cues;
        if (cueList.isEmpty()) {
            return;
        }
        JavaScriptBridge bridge = jsExecutor.scriptRunner.bridge;
        JSONArray cueArray = new JSONArray();
        for (CueMarker marker : cueList) {
            JSONObject cue;
            if (marker == null) {
                // A null marker stays in the array as a JSON null entry.
                cue = null;
            } else {
                cue = new JSONObject();
                try {
                    // begin uses put, so it is always written. The other fields use putOpt and are
                    // left out when null. If a put throws, the cue is still added with the fields
                    // written so far.
                    cue.put("begin", marker.a);
                    cue.putOpt("end", marker.b);
                    cue.putOpt("text", marker.c);
                    cue.putOpt("cueType", marker.d);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cueArray.put(cue);
        }
        // Both calls are deferrable, so cues set before the player is ready wait in the queue. The
        // second call passes the same array as a quoted JS string literal rather than as an
        // object.
        bridge.evaluate("playerInstance." + "setCues(" + cueArray.toString() + ");", true);
        // Pass the cues as a properly escaped JS string literal
        bridge.evaluate("WebResultHandler.getCues(" + JSONObject.quote(cueArray.toString()) + ")", true);
    }

    /**
     * Sets up player using playlist and user provided config
     */
    public final void setupPlayer(PlayerConfig playerConfig) {

        // Mutate the config
        PlayerConfig.Builder builder = new PlayerConfig.Builder(playerConfig);

        CastConnectionChecker castAvailability = this.castAvailability;
        // When a cast session is connected, setup starts at the item the receiver is playing. The
        // index is read from the current queue item's metadata. Any missing link, or a missing
        // "index" key, leaves it at 0.
        if (castAvailability != null && castAvailability.isSessionConnected()) {
            // pull the index and update the player config
            int currentIndex = 0;
            CastSession session = castAvailability.castManager.castContext.c().c();
            RemoteMediaClient client = session != null ? session.k() : null;
            if (client != null) {
                MediaQueueItem queueItem = client.f();
                if (queueItem != null) {
                    MediaInfo mediaInfo = queueItem.a;
                    if (mediaInfo != null) {
                        MediaMetadata metadata = mediaInfo.d;
                        if (metadata != null) {
                            try {
                                MediaMetadata.B1(2, "index");
                                currentIndex = metadata.b.getInt("index");
                            } catch (Exception ignore) {
                                // No need to worry about a missing "index" value
                            }
                        }
                    }
                }
            }
            builder.m = currentIndex;
        }
        // From here playerConfig is the rebuilt copy, and advertising and playlist are read from
        // it.
        playerConfig = builder.a();

        AdvertisingConfig advertising = playerConfig.p;
        List<PlaylistItem> playlist = playerConfig.k;

        // Collect the features the setup call needs to be licensed for
        LinkedList<ScriptArgument> scriptArguments = new LinkedList<>();
        // ADS is needed when there is a global advertising config or any item has j or k set.
        // Example: no global config and only the third item has k, so ADS is added once.
        boolean hasAds = advertising != null;
        if (!hasAds && playlist != null) {
            for (PlaylistItem item : playlist) {
                if (item.j != null || item.k != null) {
                    hasAds = true;
                    break;
                }
            }
        }
        if (hasAds) {
            scriptArguments.add(ScriptArgument.ADS);
        }
        // DRM is added once if any item has o set.
        if (playlist != null) {
            for (PlaylistItem item : playlist) {
                if (item.o != null) {
                    scriptArguments.add(ScriptArgument.DRM);
                    break;
                }
            }
        }
        // IMA_DAI is added once, from the global config type or from the first item with p set.
        // Example result: [ADS, IMA_DAI], which evaluate checks against the license tier.
        if (advertising instanceof ImaDaiAdvertisingConfig2) {
            scriptArguments.add(ScriptArgument.IMA_DAI);
        } else if (playlist != null) {
            for (PlaylistItem item : playlist) {
                if (item.p != null) {
                    scriptArguments.add(ScriptArgument.IMA_DAI);
                    break;
                }
            }
        }
        ScriptArgument[] script = scriptArguments.toArray(new ScriptArgument[scriptArguments.size()]);

        JavaScriptBridge bridge = this.bridge;
        // While ready is false, deferrable calls made through this bridge during and after setup
        // are queued until onReady.
        bridge.ready = false;

        // Reset the player model to the new config
        PlayerEventListener playerModel = this.playerModel;
        playerModel.config = playerConfig;
        ((MediaProvider) providerManager.provider).reset();
        playerModel.state = PlayerState.IDLE;
        playerModel.playlist = playerModel.config.k;
        playerModel.currentItem = null;
        playerModel.playlistIndex = 0;
        // currentItem stays null for a null or empty playlist; otherwise it is the first item.
        if (playerModel.playlist != null && playerModel.playlist.size() > playerModel.playlistIndex) {
            playerModel.currentItem = playerModel.playlist.get(playerModel.playlistIndex);
        }
        Boolean mute = playerModel.config.a;
        // An unset mute in the config means not muted.
        playerModel.mute = mute != null ? mute.booleanValue() : false;
        playerModel.playbackRate = 1.0;
        playerModel.visualQuality = null;
        playerModel.qualityLevels = null;
        playerModel.currentQuality = -1;
        playerModel.position = 0.0;
        playerModel.duration = 0.0;
        playerModel.bufferPosition = 0.0;

        // Set up the related feed
        RelatedFeedController relatedController = this.relatedController;
        // Cleared first so a config without related settings leaves none from an earlier setup.
        relatedController.relatedConfig = null;
        RelatedConfig relatedConfig = playerConfig.o;
        if (relatedConfig != null) {
            relatedController.playerScript.executor.bridge.evaluate("playerInstance.trigger('relatedReady', {});", true);
            relatedController.relatedConfig = relatedConfig;
            relatedController.currentFeed = relatedController.feed = relatedConfig.a;
            BaseEventDispatcher playbackDispatcher = relatedController.playbackDispatcher;
            // Each listener is removed before it is added, so repeated setups keep exactly one
            // registration per event.
            playbackDispatcher.removeListener(PlaybackEventType.ERROR, relatedController);
            BaseEventDispatcher playlistDispatcher = relatedController.playlistDispatcher;
            playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, relatedController);
            playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST, relatedController);
            playbackDispatcher.addListener(PlaybackEventType.ERROR, relatedController);
            playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, relatedController);
            playlistDispatcher.addListener(PlaylistEventType.PLAYLIST, relatedController);
            relatedController.isShowing = false;
        }

        // Determine the plugins for setup
        PluginType imaPlugin = PluginType.IMA;
        // Plugin presence is cached on the enum. A found plugin is never looked up again, while a
        // missing one is looked up on every setup.
        if (!imaPlugin.available) {
            imaPlugin.available = PluginChecker.isPresent(imaPlugin.className);
        }
        boolean adsEnabled = imaPlugin.available;
        PluginType castPlugin = PluginType.CHROMECAST;
        if (!castPlugin.available) {
            castPlugin.available = PluginChecker.isPresent(castPlugin.className);
        }
        boolean castingEnabled = castPlugin.available;

        // The IMA configs are replaced by the JS player's ad config formats only when the IMA
        // plugin is present. advertising still holds the config from before this conversion.
        if (adsEnabled && advertising instanceof ImaAdvertisingConfig) {
            // Convert IMA schedule ads to the format used by the JS player
            ImaAdvertisingConfig advertisingConfig = (ImaAdvertisingConfig) advertising;
            ImaScheduleAdvertisingConfig.ImaScheduleAdvertisingConfigBuilder javascriptAdvertisingConfigBuilder = new ImaScheduleAdvertisingConfig.ImaScheduleAdvertisingConfigBuilder();
            javascriptAdvertisingConfigBuilder.adBreaks = advertisingConfig.d;
            javascriptAdvertisingConfigBuilder.sdkSettings = ImaSettingsMapper.fromImaSettings(advertisingConfig.b);

            ImaScheduleAdvertisingConfig javascriptAdvertisingConfig = new ImaScheduleAdvertisingConfig(javascriptAdvertisingConfigBuilder);

            PlayerConfig.Builder mutatedBuilder = new PlayerConfig.Builder(playerConfig);
            mutatedBuilder.o = javascriptAdvertisingConfig;
            playerConfig = mutatedBuilder.a();
        }
        else if (adsEnabled && advertising instanceof ImaVmapAdvertisingConfig) {
            // Convert IMA tag ads to the format used by the JS player
            ImaVmapAdvertisingConfig advertisingConfig = (ImaVmapAdvertisingConfig) advertising;
            ImaTagAdvertisingConfig.ImaTagAdvertisingConfigBuilder javascriptAdvertisingConfigBuilder = new ImaTagAdvertisingConfig.ImaTagAdvertisingConfigBuilder();
            javascriptAdvertisingConfigBuilder.tag = null;
            javascriptAdvertisingConfigBuilder.sdkSettings = ImaSettingsMapper.fromImaSettings(advertisingConfig.b);

            ImaTagAdvertisingConfig javascriptAdvertisingConfig = new ImaTagAdvertisingConfig(javascriptAdvertisingConfigBuilder);

            PlayerConfig.Builder mutatedBuilder = new PlayerConfig.Builder(playerConfig);
            mutatedBuilder.o = javascriptAdvertisingConfig;
            playerConfig = mutatedBuilder.a();
        }

        DeviceSettings device = this.settings;
        ContextHolder intlSettings = this.intlSettings;

        PlayerConfigSerializer configSerializer = this.configSerializer;
        // Serializes the config after any ad conversion. When the IMA plugin is present, a second
        // serialization of the same config is also placed under both ad plugin keys.
        JSONObject setup = configSerializer.toJson(playerConfig);
        JSONObject plugins = new JSONObject();

        // On a JSONException the stack trace is printed and setup continues with the keys already
        // added.
        try {
            JSONObject javascriptPlayerConfig = configSerializer.toJson(playerConfig);
            plugins.put("internal", new JSONObject());
            plugins.put("related", new JSONObject());
            if (adsEnabled) {
                plugins.put("daiPluginSdk", javascriptPlayerConfig);
                plugins.put("imaPluginSdk", javascriptPlayerConfig);
            }

            if (castingEnabled) {
                plugins.put("casting", new JSONObject());
            }

            // The language is the default locale's BCP 47 tag, such as "en-US".
            setup.put("language", Locale.getDefault().toLanguageTag());
            setup.put("intl", ErrorMessagesJson.toJson(intlSettings));
            setup.put("analytics", DeviceInfoJson.toJson(device));
            setup.put("plugins", plugins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String call = "playerInstance.setup(" + setup.toString() + ");";

        // Both statements go into one string and run in the same evaluation.
        call = call + "vpaidAdSkipWorkaround.registerCallback();";

        // Signal to the setup listeners that a new player has been set up
        setupDispatcher.dispatch(
                SetupEventType.SETUP,
                new PlayerConfigEvent(playerView.getPlayer(), playerConfig)
        );
        // With no license yet, the call is stored as the single setupCall, replacing any earlier
        // one. Otherwise it is evaluated non-deferrable, so it runs now even though ready was just
        // cleared, subject to the tier check on script.
        if (bridge.license == null) {
            // No license yet, keep the setup call until it is known
            bridge.pendingCalls.setupCall = new JsCall(call, script);
        } else {
            bridge.evaluate(call, false, script);
        }

    }

    /**
     * Lifecycle work posted to the main handler. It captures playerState when constructed, not
     * when it runs.
     */
    private static class PlayerLifecycleRunnable implements Runnable {

        private static final int DO_COMPLETE = 0;
        private static final int DO_DESTROY = 1;
        private static final int DO_PAUSE = 2;

        private final PlayerController controller;
        private final int task;
        private final PlayerState savedState;

        private PlayerLifecycleRunnable(PlayerController controller, int task) {
            this.controller = controller;
            this.task = task;
            this.savedState = controller.playerState;
        }

        @Override
        public void run() {
            PipMediaController castController = this.controller.castController;
            // Pause and destroy act on the cast controller only while it is casting. State restore
            // is skipped while it is casting.
            boolean isPipMode = castController != null && castController.isCasting();
            switch(task) {
                case DO_DESTROY:
                    if (isPipMode) {
                        castController.destroy();
                    }
                    break;
                case DO_COMPLETE:
                    if (!isPipMode) {
                        // Puts back the model state that pausePlayback recorded before onResume
                        // reset the field.
                        this.controller.playerModel.state = this.savedState;
                    }
                    break;
                case DO_PAUSE:
                    if (isPipMode) {
                        castController.pause();
                    }
                    break;
            }
        }
    }


    /**
     * Toggles full screen without getting the main video view
     * @param fullscreen flag to dictate if the view should be fullscreen or not
     */
    public final void setFullscreen(final boolean fullscreen) {

        FullscreenState state = fullscreenState;
        // Local fullscreen changes only when a fullscreen handler exists and the value differs
        // from the current one, so repeated calls with the same value post nothing.
        if (state.fullscreenHandler != null
                && fullscreen != state.fullscreenEnabled) {
            state.fullscreenEnabled = fullscreen;

            Handler handler = state.handler;
            handler.post(new FlaggedTask(1, state, fullscreen));
        }

        JWPlayerView view = playerView;
        // Native FULLSCREEN events go out only when the player is in ERROR state, with a separate
        // event object for each of the two dispatchers.
        if ((view.getPlayer().getState() == PlayerState.ERROR)) {
            FullscreenEvent event = new FullscreenEvent(view.getPlayer(), fullscreen);
            FullscreenEventType eventType = FullscreenEventType.FULLSCREEN;

            // Send for native errors
            fullscreenDispatcher.dispatch(eventType, event);
            event = new FullscreenEvent(view.getPlayer(), fullscreen);
            secondaryFullscreenDispatcher.dispatch(eventType, event);
        }
        // The JS player is always told, whatever happened above. The call is deferrable, so it
        // waits in the queue before ready.
        jsExecutor.scriptRunner.bridge.evaluate("playerInstance.set('fullscreen', " + fullscreen + ");", true);
    }
}
