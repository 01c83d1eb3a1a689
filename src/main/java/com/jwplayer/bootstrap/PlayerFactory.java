/*
 * Assembles a complete player by constructing every collaborator directly and wiring them
 * together, then returns the assembled object to the caller. For each kind of player event it
 * builds two dispatchers sharing one handler, plus a bridge object that receives the web view, a
 * handler name string, an event-type enum, a converter and that dispatcher pair. The first
 * dispatcher of each pair gets the internal listeners registered here, such as the state emitter,
 * UI state controller and controls visibility manager; the second set is handed mostly to the
 * returned object. Chromecast pieces and the IMA ad bridges are created only when their optional
 * modules are detected. A shared list of pending init listeners is filled throughout and walked at
 * the end, so each entry is told about the finished player.
 */
package com.jwplayer.bootstrap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;
import androidx.webkit.WebViewAssetLoader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.api.json.CaptionJson;
import com.jwplayer.api.json.PlayerConfigSerializer;
import com.jwplayer.api.json.PlayerConfigSerializerFactory;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.jwplayer.ads.ContentProgressProviderImpl;
import com.jwplayer.ads.WebAdBridge;
import com.jwplayer.ads.WebViewTracker2;
import com.jwplayer.ads.ima.DaiJavascriptBridge;
import com.jwplayer.api.b.a.f;
import com.jwplayer.api.c_2;
import com.jwplayer.api.json.DaiSessionConfigJson;
import com.jwplayer.api.json.ImaDaiSettingsJson;
import com.jwplayer.cast.CaptionTrackConverter;
import com.jwplayer.cast.CastAvailability;
import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.cast.CastSessionController;
import com.jwplayer.cast.StateSender;
import com.jwplayer.player.internal.AdEventsTracker;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerBundle;
import com.jwplayer.player.internal.PlayerComponents;
import com.jwplayer.player.internal.PlayerContext;
import com.jwplayer.player.internal.PlayerStateHolder;
import com.jwplayer.player.internal.QualityController;
import com.jwplayer.player.provider.ProviderManager;
import com.jwplayer.player.provider.UrlResolver;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.fullscreen.FullscreenDialog;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.thumbnails.ThumbnailManager;
import com.jwplayer.ui.ControlsHolder;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.PlayerUiManager;
import com.jwplayer.ui.UiGroupViewMap;
import com.jwplayer.ui.support.AssetResolver;
import com.jwplayer.ui.support.ImageViewLoader;
import com.jwplayer.ui.captions.VttBufferHolder;
import com.jwplayer.ui.captions.VttCaptionController;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.ProviderStateListener;
import com.longtailvideo.jwplayer.adevents.AdEventBridge;
import com.longtailvideo.jwplayer.context.ContextHolder;
import com.longtailvideo.jwplayer.player.DefaultRegistrar;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.JsBridge;
import com.longtailvideo.jwplayer.player.JsEventDispatcher;
import com.longtailvideo.jwplayer.player.JsEventSender;
import com.longtailvideo.jwplayer.player.PlayerConfig2;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.PlaylistCallbackHandler;
import com.longtailvideo.jwplayer.player.VolumeController;
import com.longtailvideo.jwplayer.player.WebHostWrapper;
import com.longtailvideo.jwplayer.bridge.CueBridge;
import com.longtailvideo.jwplayer.core.events.JsEventReceiver;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.JsEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.LevelsEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.PlayerEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.RelatedEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.ScriptSource;
import com.longtailvideo.jwplayer.event.convert.AdEventConverter;
import com.longtailvideo.jwplayer.event.convert.AudioEventConverter;
import com.longtailvideo.jwplayer.event.convert.BufferEventConverter;
import com.longtailvideo.jwplayer.event.convert.CaptionsEventConverter;
import com.longtailvideo.jwplayer.event.convert.CastEventConverter;
import com.longtailvideo.jwplayer.event.convert.ControlsEventMapper;
import com.longtailvideo.jwplayer.event.convert.EventComponents;
import com.longtailvideo.jwplayer.event.convert.FullscreenEventMapper;
import com.longtailvideo.jwplayer.event.convert.MetaEventMapper;
import com.longtailvideo.jwplayer.event.convert.PendingState;
import com.longtailvideo.jwplayer.event.convert.PipEventMapper;
import com.longtailvideo.jwplayer.event.convert.PlayerEventConverter;
import com.longtailvideo.jwplayer.event.convert.PlayerEventMapper;
import com.longtailvideo.jwplayer.event.convert.PlaylistEventMapper;
import com.longtailvideo.jwplayer.event.convert.QualityEventMapper;
import com.longtailvideo.jwplayer.event.convert.RelatedEventMapper;
import com.longtailvideo.jwplayer.event.convert.SeekEventMapper;
import com.longtailvideo.jwplayer.event.convert.SetupEventMapper;
import com.longtailvideo.jwplayer.event.convert.ViewableEventMapper;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.AudioTrackDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.BufferDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CaptionDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.MetaEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PipEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.RelatedEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ViewableEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.VolumeEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.AudioTrackEventType;
import com.longtailvideo.jwplayer.event.types.BufferEventType;
import com.longtailvideo.jwplayer.event.types.CaptionsEventType;
import com.longtailvideo.jwplayer.event.types.CastEventType;
import com.longtailvideo.jwplayer.event.types.ControlsEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.LevelsEventType;
import com.longtailvideo.jwplayer.event.types.MetaEventType;
import com.longtailvideo.jwplayer.event.types.PipEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.event.types.ViewableEventType;
import com.longtailvideo.jwplayer.event.types.VolumeEventType;
import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;
import com.longtailvideo.jwplayer.core.notifiers.PipNotifier;
import com.longtailvideo.jwplayer.player.notify.PlayerHostHolder;
import com.longtailvideo.jwplayer.player.notify.WarningNotifier;
import com.longtailvideo.jwplayer.playback.JsPlayerBridge;
import com.longtailvideo.jwplayer.playback.PlaybackController;
import com.longtailvideo.jwplayer.playback.ProviderReference;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.player.webview.PlayerWebViewClient;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandlerFactory;
import com.longtailvideo.jwplayer.fullscreen.FullscreenState;
import com.longtailvideo.jwplayer.metrics.DeviceInfo;
import com.longtailvideo.jwplayer.metrics.MetricsReporter;
import com.longtailvideo.jwplayer.metrics.MobileSdkEventSender;
import com.longtailvideo.jwplayer.metrics.StartupTimingListener;
import com.longtailvideo.jwplayer.metrics.WebViewHolder;
import com.longtailvideo.jwplayer.pip.PipMediaController;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;
import com.longtailvideo.jwplayer.player.PlayerProviderFactory;
import com.longtailvideo.jwplayer.player.ViewabilityTracker;
import com.longtailvideo.jwplayer.player.display.DisplaySurfaceProvider;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.related.RelatedPayloadBuilder;
import com.longtailvideo.jwplayer.related.RelatedPluginBridge;
import com.longtailvideo.jwplayer.metadata.ActivePlayerSwitcher;
import com.longtailvideo.jwplayer.session.listeners.ListenerRegistry2;
import com.longtailvideo.jwplayer.util.ClassAvailability;
import com.longtailvideo.jwplayer.util.OptionalModule;
import com.longtailvideo.jwplayer.util.PlayerSetupMonitor;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import com.longtailvideo.jwplayer.vast.omid.OmidAdController;
import com.longtailvideo.jwplayer.vast.omid.PendingActionQueue;
import com.longtailvideo.jwplayer.vast.omid.VastTrackingSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Creates the instance of player which is returned to the client.
 */
@SuppressWarnings({"ConstantConditions", "unused", "CodeBlock2Expr"})
public final class PlayerFactory {

  // Builds and returns the player; the caller must be on the main looper thread, because the check
  // further down throws IllegalStateException otherwise, and the no-argument Handler constructors
  // used before that check bind to the calling thread's looper. playerConfig must be non-null
  // since its mute field is read directly. castBridge is used throughout as the web view: its
  // settings, client, background and event handlers are set here. playerInitListener may be null;
  // null entries are skipped when listeners are notified. offlineDelegate is only passed through
  // to the playback and provider factories.
  @SuppressLint("MissingPermission")
  public static c_2 createPlayer(@NonNull final Context context, @NonNull final LifecycleOwner activityLifecycle,
      @NonNull final JWPlayerView pView,
      @NonNull final ViewGroup playerSurfaceHolder,
      @NonNull final CastSetupHandler castBridge, PlayerConfig playerConfig, JWPlayer.PlayerInitializationListener playerInitListener,
      OfflineDelegate offlineDelegate) {

    // Appended after a plus sign to the SDK version string in two places below, so both version
    // strings end in "+2".
    Integer buildNumber = 2;
    // The enum constant carries a mutable available flag, so the class-presence probe runs only
    // while the flag is false; once a probe succeeds the result sticks for every later call, while
    // a failed probe is repeated next time.
    OptionalModule chromecastModule = OptionalModule.CHROMECAST;
    if (!chromecastModule.available) {
      chromecastModule.available = ClassAvailability.isPresent(chromecastModule.className);
    }
    // When the module classes are absent, CastAvailability is never called and cast is treated as
    // unavailable.
    final boolean castAvailable = chromecastModule.available ? CastAvailability.isCastAvailable(context) : false;
    String deviceModel = Build.MODEL;
    MediaRouter mCastMediaRouter;
    CastContext castContext;
    // Cast objects are fetched only for models whose name does not start with AFT and only when
    // cast is available; in every other case both stay null, and later code that needs the session
    // manager checks castContext for null first.
    if (!deviceModel.startsWith("AFT") && castAvailable) {
      castContext = CastContext.getSharedInstance(context.getApplicationContext());
      mCastMediaRouter = MediaRouter.getInstance(context.getApplicationContext());
    } else {
      castContext = null;
      mCastMediaRouter = null;
    }
    // Filled at the two assignments below: index 0 holds the dispatcher used for internal
    // listeners and index 1 the one passed on to the returned object, the same ordering used by
    // every other dispatcher pair in this method.
    AdEventDispatcher[] adDispatchers = new AdEventDispatcher[2];
    // Services necessary for all event handling
    final Handler mainLooperHandler = new Handler();
    // Raw list shared by many components: it is handed to the event component list, each playback
    // controller and the UI manager, and entries are appended here as well. It is iterated at the
    // end with a cast to PlayerInitializationListener, so every non-null element must implement
    // that interface or the loop throws ClassCastException.
    final ArrayList pendingPlayerInitListeners = new ArrayList<>();
    // One seek-range dispatcher is shared by playlist commands, the cast player, every playback
    // controller and the UI manager, so they all see the same instance.
    final SeekRangeEventDispatcher seekRanger = new SeekRangeEventDispatcher(mainLooperHandler);
    Looper mainLooper = context.getMainLooper();
    new Handler(mainLooper);

    // Startup metrics chain: the holder feeds the reporter, and the reporter feeds the startup
    // timing listener, which is later registered for playlist-item and setup-error events and
    // whose reporter field is read again for the provider factory.
    WebViewHolder metricsHolder = new WebViewHolder();
    new ArrayList<>();
    MetricsReporter metricsReporter = new MetricsReporter(metricsHolder);
    StartupTimingListener startupListener = new StartupTimingListener(metricsReporter);

    Context applicationContext = context.getApplicationContext();
    // Built with the application context rather than the passed context; most senders, notifiers
    // and controllers below take this bridge as their link to the web view.
    JavaScriptBridge jsBridge = new JavaScriptBridge(applicationContext, castBridge);

    // Playlist commands use the bridge and the shared seek-range dispatcher; the related plugin
    // bridge is later set on the related payload builder and passed to the returned object.
    PlaylistCommands playlistCommands = new PlaylistCommands(jsBridge, seekRanger);
    RelatedPluginBridge relatedPluginBridge = new RelatedPluginBridge(jsBridge);
    PlayerHostHolder _PlayerHostHolder = new PlayerHostHolder(jsBridge);
    PipNotifier pipNotifier = new PipNotifier();

    // Chained assignment stores each dispatcher in the array consumed by the ad bridge and also
    // keeps a named reference for registering listeners.
    final AdEventDispatcher webviewAdDispatcher = adDispatchers[0] = new AdEventDispatcher(mainLooperHandler);
    final AdEventDispatcher diDispatcher = adDispatchers[1] = new AdEventDispatcher(mainLooperHandler);

    // Template for the event bridges below: two handlers, both bound to the calling thread's
    // looper, the web view, a handler name string unique to this event kind, the event-type enum
    // class, a converter, and the dispatcher pair that receives the converted events.
    final JsEventBridge adEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge, "AdvertisingEventHandler", AdEventType.class, new AdEventConverter(),
        adDispatchers);

    final PlaylistEventDispatcher webviewPlaylistDispatcher = new PlaylistEventDispatcher(mainLooperHandler);
    final PlaylistEventDispatcher diPlaylistDispatcher = new PlaylistEventDispatcher(mainLooperHandler);
    PlaylistEventDispatcher[] playlistDispatchers = {webviewPlaylistDispatcher, diPlaylistDispatcher};
    // The playlist mapper gets its own serializer through a field assignment; the related, cast
    // and playlist-callback code paths each create separate serializer instances instead of
    // sharing this one.
    PlaylistItemSerializer playlistJson = PlaylistItemSerializerFactory.create();

    var playlistStringifier = new PlaylistEventMapper();
    playlistStringifier.parser = playlistJson;
    final JsEventBridge playlistEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge, "PlaylistEventHandler", PlaylistEventType.class,
        playlistStringifier, playlistDispatchers);

    // Playback dispatchers are constructed with a playlist dispatcher and an ad dispatcher in
    // addition to the handler; both instances here receive webviewPlaylistDispatcher and
    // webviewAdDispatcher.
    final PlaybackEventDispatcher webviewPlaybackDispatcher = new PlaybackEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher,
        webviewAdDispatcher);
    final PlaybackEventDispatcher diPlaybackDispatcher = new PlaybackEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher,
        webviewAdDispatcher);
    PlaybackEventDispatcher[] playbackDispatchers = {webviewPlaybackDispatcher, diPlaybackDispatcher};
    // PendingState is set below as the provider of the playback bridge.
    PendingState pendingState = new PendingState();
    PlayerEventMapper playerEventMapper = new PlayerEventMapper();

    // Playback events use ErrorEventBridge instead of the generic JsEventBridge; this same bridge
    // is later read back from the component list as its primary field and shared with the related
    // feed, the web view event handlers, the PiP controller and the returned object.
    final ErrorEventBridge playbackEventDispatcher = new ErrorEventBridge(new Handler(), mainLooperHandler,
        castBridge, "PlaybackEventHandler", PlaybackEventType.class, playerEventMapper, playbackDispatchers);
    // Set after construction, so the bridge's provider field is unset until this assignment runs.
    playbackEventDispatcher.provider = pendingState;

    final AudioTrackDispatcher webviewAudioDispatcher = new AudioTrackDispatcher(mainLooperHandler);
    final AudioTrackDispatcher diAudioDispatcher = new AudioTrackDispatcher(mainLooperHandler);
    AudioTrackDispatcher[] audioDispatchers = {webviewAudioDispatcher, diAudioDispatcher};
    // Audio-track events follow the generic bridge pattern with the audio converter.
    final JsEventBridge audioEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge,
        "AudioEventHandler", AudioTrackEventType.class, new AudioEventConverter(),
        audioDispatchers);

    final BufferDispatcher webviewBufferDispatcher = new BufferDispatcher(mainLooperHandler);
    final BufferDispatcher diBufferDispatcher = new BufferDispatcher(mainLooperHandler);
    BufferDispatcher[] bufferDispatchers = {webviewBufferDispatcher, diBufferDispatcher};
    // Buffer events use their own converter and dispatcher pair.
    final JsEventBridge bufferEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge,
        "BufferEventHandler", BufferEventType.class, new BufferEventConverter(),
        bufferDispatchers);

    final CaptionDispatcher webviewCaptionDispatcher = new CaptionDispatcher(mainLooperHandler);
    final CaptionDispatcher diCaptionDispatcher = new CaptionDispatcher(mainLooperHandler);
    CaptionDispatcher[] captionDispatchers = {webviewCaptionDispatcher, diCaptionDispatcher};
    // Caption events; the internal caption dispatcher is later subscribed by the state emitter for
    // caption list and caption change events.
    final JsEventBridge captionEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge,
        "CaptionsEventHandler", CaptionsEventType.class, new CaptionsEventConverter(),
        captionDispatchers);

    final ControlsDispatcher webviewControlsDispatcher = new ControlsDispatcher(mainLooperHandler);
    final ControlsDispatcher diControlsDispatcher = new ControlsDispatcher(mainLooperHandler);
    ControlsDispatcher[] controlsDispatchers = {webviewControlsDispatcher, diControlsDispatcher};
    var controlsMapper = new ControlsEventMapper();
    // Controls events; the mapper is kept in a local only to pass it to the bridge.
    final JsEventBridge controlsEventDispatcher = new JsEventBridge<>(
        new Handler(), mainLooperHandler, castBridge,
        "ControlsEventHandler", ControlsEventType.class, controlsMapper,
        controlsDispatchers);

    // Like playback, metadata and seek dispatchers also take a playlist and an ad dispatcher; both
    // instances of each pair receive the internal ones.
    final MetaEventDispatcher webviewMetaDispatcher = new MetaEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher, webviewAdDispatcher);
    final MetaEventDispatcher diMetaDispatcher = new MetaEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher, webviewAdDispatcher);
    MetaEventDispatcher[] metaDispatchers = {webviewMetaDispatcher, diMetaDispatcher};
    var mmapper = new MetaEventMapper();
    // Metadata events go through PlayerEventBridge rather than JsEventBridge, with the same
    // argument layout.
    final PlayerEventBridge metaEventDispatcher = new PlayerEventBridge(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "MetadataEventHandler",
        MetaEventType.class,
        mmapper,
        metaDispatchers
    );

    final LevelsEventDispatcher webviewLevelsDispatcher = new LevelsEventDispatcher(mainLooperHandler);
    final LevelsEventDispatcher diLevelsDispatcher = new LevelsEventDispatcher(mainLooperHandler);
    LevelsEventDispatcher[] levelsDispatchers = {webviewLevelsDispatcher, diLevelsDispatcher};
    // Quality-level events use a dedicated LevelsEventBridge with the quality mapper.
    final LevelsEventBridge levelsEventBridge = new LevelsEventBridge(
        new Handler(), mainLooperHandler, castBridge,
        "QualityEventHandler", LevelsEventType.class, new QualityEventMapper(),
        levelsDispatchers);

    final RelatedEventDispatcher webviewRelatedDispatcher = new RelatedEventDispatcher(mainLooperHandler);
    final RelatedEventDispatcher diRelatedDispatcher = new RelatedEventDispatcher(mainLooperHandler);
    RelatedEventDispatcher[] relatedDispatchers = {webviewRelatedDispatcher, diRelatedDispatcher};
    // The related mapper is given a separate playlist item serializer through its parser field
    // before the bridge is built.
    PlaylistItemSerializer relatedJson = PlaylistItemSerializerFactory.create();

    var relatedMapper = new RelatedEventMapper();
    relatedMapper.parser = relatedJson;
    // Unlike the other bridges, this one takes no handler name string or event-type class, only
    // handlers, web view, mapper and dispatchers.
    final RelatedEventBridge relatedEventDispatcher = new RelatedEventBridge<>(
        new Handler(), mainLooperHandler, castBridge,
        relatedMapper, relatedDispatchers);

    final PipEventDispatcher webviewPipDispatcher = new PipEventDispatcher(mainLooperHandler);
    final PipEventDispatcher diPipDispatcher = new PipEventDispatcher(mainLooperHandler);
    PipEventDispatcher[] pipDispatchers = {webviewPipDispatcher, diPipDispatcher};
    var pmapper = new PipEventMapper();
    // Picture-in-picture events; the internal PiP dispatcher appears in the internal service set,
    // and the second one is passed to the returned object.
    final JsEventBridge pipEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "PipEventHandler",
        PipEventType.class,
        pmapper,
        pipDispatchers
    );

    final SeekEventDispatcher webviewSeekDispatcher = new SeekEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher, webviewAdDispatcher);
    final SeekEventDispatcher diSeekDispatcher = new SeekEventDispatcher(mainLooperHandler, webviewPlaylistDispatcher, webviewAdDispatcher);
    SeekEventDispatcher[] seekDispatchers = {webviewSeekDispatcher, diSeekDispatcher};
    var seekMapper = new SeekEventMapper();
    // Seek events; the internal seek dispatcher feeds time and seeked events to the state emitter
    // and is also used by the cast player and caption controller.
    final JsEventBridge seekEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "SeekEventHandler",
        SeekEventType.class,
        seekMapper,
        seekDispatchers
    );

    final ViewableEventDispatcher webviewViewableDispatcher = new ViewableEventDispatcher(mainLooperHandler);
    final ViewableEventDispatcher diViewableDispatcher = new ViewableEventDispatcher(mainLooperHandler);
    ViewableEventDispatcher[] viewableDispatchers = {webviewViewableDispatcher, diViewableDispatcher};
    var vmapper = new ViewableEventMapper();
    // Viewability events; both dispatchers of this pair are later added directly to the
    // viewability tracker's listener set as well.
    final JsEventBridge viewableEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "ViewabilityEventHandler",
        ViewableEventType.class,
        vmapper,
        viewableDispatchers
    );

    final VolumeEventDispatcher webviewVolumeDispatcher = new VolumeEventDispatcher(mainLooperHandler);
    final VolumeEventDispatcher diVolumeDispatcher = new VolumeEventDispatcher(mainLooperHandler);
    VolumeEventDispatcher[] volumeDispatchers = {webviewVolumeDispatcher, diVolumeDispatcher};
    // Volume events are converted with PlayerEventConverter, which is not the same converter class
    // as the playback bridge's mapper.
    var volumeMapper = new PlayerEventConverter();
    final JsEventBridge volumeEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "VolumeEventHandler",
        VolumeEventType.class,
        volumeMapper,
        volumeDispatchers
    );

    final PlayerSetupEventDispatcher webviewSetupDispatcher = new PlayerSetupEventDispatcher(mainLooperHandler);
    final PlayerSetupEventDispatcher diSetupDispatcher = new PlayerSetupEventDispatcher(mainLooperHandler);
    PlayerSetupEventDispatcher[] setupDispatchers = {webviewSetupDispatcher, diSetupDispatcher};
    var smapper = new SetupEventMapper();
    // Setup events are registered under the handler name GeneralEventHandler; the internal setup
    // dispatcher is subscribed by several components for setup and setup-error events.
    final JsEventBridge generalEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "GeneralEventHandler",
        SetupEventType.class,
        smapper,
        setupDispatchers
    );

    final FullscreenEventDispatcher webviewFullscreenDispatcher = new FullscreenEventDispatcher(mainLooperHandler);
    final FullscreenEventDispatcher diFullscreenDispatcher = new FullscreenEventDispatcher(mainLooperHandler);
    FullscreenEventDispatcher[] fullscreenDispatchers = {webviewFullscreenDispatcher, diFullscreenDispatcher};
    var fmapper = new FullscreenEventMapper();
    // Fullscreen events are registered under the handler name ResizeEventHandler.
    final JsEventBridge fullscreenEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "ResizeEventHandler",
        FullscreenEventType.class,
        fmapper,
        fullscreenDispatchers
    );

    final CastDispatcher webviewCastDispatcger = new CastDispatcher(mainLooperHandler);
    final CastDispatcher diCastDispatcaher = new CastDispatcher(mainLooperHandler);
    CastDispatcher[] castDispatchers = {webviewCastDispatcger, diCastDispatcaher};
    var castMapper = new CastEventConverter();
    // Cast events; the state emitter and controls visibility manager subscribe to the CAST type on
    // the internal dispatcher.
    final JsEventBridge castEventDispatcher = new JsEventBridge<>(
        new Handler(),
        mainLooperHandler,
        castBridge,
        "CastEventHandler",
        CastEventType.class,
        castMapper,
        castDispatchers
    );

    // Collects the seventeen bridges plus the pending listener list; its primary field and its
    // nonNullItems are read below, so every bridge the web view should know about must be listed
    // here.
    final EventComponents.ComponentList webviewDispatchers = new EventComponents.ComponentList(bufferEventDispatcher,
        viewableEventDispatcher, playbackEventDispatcher, pipEventDispatcher, generalEventDispatcher, seekEventDispatcher,
        controlsEventDispatcher, metaEventDispatcher, levelsEventBridge, relatedEventDispatcher, castEventDispatcher,
        captionEventDispatcher, audioEventDispatcher, volumeEventDispatcher, playlistEventDispatcher, fullscreenEventDispatcher,
        adEventDispatcher, pendingPlayerInitListeners);
    // Positional constructor holding the seventeen internal dispatchers; the second set below uses
    // the same argument order, and a swapped argument would hand one event kind's dispatcher to
    // another kind's slot.
    EventComponents.ServiceSet webviewDispatcherServices = new EventComponents.ServiceSet(webviewAdDispatcher,
        webviewPlaylistDispatcher, webviewPlaybackDispatcher, webviewAudioDispatcher, webviewBufferDispatcher, webviewCaptionDispatcher,
        webviewControlsDispatcher, webviewMetaDispatcher, webviewLevelsDispatcher, webviewRelatedDispatcher, webviewPipDispatcher,
        webviewSeekDispatcher, webviewViewableDispatcher, webviewVolumeDispatcher, webviewSetupDispatcher, webviewFullscreenDispatcher,
        webviewCastDispatcger);
    // Same layout filled with the second dispatcher of each pair; this set is wired together with
    // the first set but the UI manager receives only the internal set.
    final EventComponents.ServiceSet diDispatcherServices = new EventComponents.ServiceSet(diDispatcher,
        diPlaylistDispatcher, diPlaybackDispatcher, diAudioDispatcher, diBufferDispatcher, diCaptionDispatcher, diControlsDispatcher,
        diMetaDispatcher, diLevelsDispatcher, diRelatedDispatcher, diPipDispatcher, diSeekDispatcher, diViewableDispatcher,
        diVolumeDispatcher, diSetupDispatcher, diFullscreenDispatcher, diCastDispatcaher);
    // Bundles the bridge list with both dispatcher sets; it is installed on the web view as its
    // event handlers and given to every playback controller the factory builds.
    final EventComponents.ComponentWiring eventDispatchComponents = new EventComponents.ComponentWiring(
        webviewDispatchers, webviewDispatcherServices, diDispatcherServices);

    // Copy-on-write sets allow the listener collections to be modified while they are being
    // iterated, at the cost of copying on each add.
    final ListenerRegistry2 listenerRegistry = new ListenerRegistry2();
    listenerRegistry.listeners = new CopyOnWriteArraySet<>();
    final com.longtailvideo.jwplayer.d.a.a_2 jwPlayerHolder = new com.longtailvideo.jwplayer.d.a.a_2();
    jwPlayerHolder.a = new CopyOnWriteArraySet<>();
    // Added first to the pending list, so it is notified of the finished player before the entries
    // appended later.
    pendingPlayerInitListeners.add(jwPlayerHolder);

    final ExoPlayerSettingImpl exoPlayerSetting = new ExoPlayerSettingImpl();
    // The list created here is shared by the OMID ad controller, the DAI bridge and the returned
    // object.
    final com.jwplayer.api.a_2 friendlyObstructionList = new com.jwplayer.api.a_2();
    friendlyObstructionList.a = new ArrayList<>();

    ControlsContainerView controlsContainerView = pView.getControlsContainer();
    Lifecycle activityLifecycleRegistry = activityLifecycle.getLifecycle();
    // Wraps the activity lifecycle so components can register per event; many objects below
    // register for ON_DESTROY through it.
    final LifecycleEventDispatcher lifecycleDispatcher = new LifecycleEventDispatcher(activityLifecycleRegistry);
    // Observes create, destroy, start and resume; its static requestQueue is created lazily with
    // Volley further down and shared by VAST tracking and VTT captions.
    RequestQueueLifecycle requestQueueLifecycle = new RequestQueueLifecycle();
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_CREATE, requestQueueLifecycle);
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, requestQueueLifecycle);
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_START, requestQueueLifecycle);
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, requestQueueLifecycle);
    RelatedPayloadBuilder related = new RelatedPayloadBuilder();
    related.pluginBridge = relatedPluginBridge;
    // The playback ErrorEventBridge read back from the component list, where it is stored as the
    // primary field.
    final ErrorEventBridge primaryBridge = webviewDispatchers.primary;
    // The related feed is driven by the internal playback and playlist dispatchers and the primary
    // bridge, with the payload builder holding the related plugin bridge.
    RelatedFeedController relatedFeedController = new RelatedFeedController(context,
        webviewPlaybackDispatcher,
        webviewPlaylistDispatcher,
        primaryBridge,
        related
    );

    final PlayerConfig2 playerConfi2 = new PlayerConfig2();

    // The thread check runs only here, so everything built above was already created on the
    // calling thread; from this point every line runs on the main looper thread, which LiveData
    // setValue and the fullscreen setup below rely on.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Method must be called from the main thread!");
    }
    // The startup listener records the first playlist item or a setup error, both from the
    // internal dispatchers.
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, startupListener);
    webviewSetupDispatcher.addListener(SetupEventType.SETUP_ERROR, startupListener);
    // Emitter starts as IDLE at playback rate 1.0 and is subscribed only to internal dispatchers;
    // it is then shared with the controls, provider factory, UI manager, PiP controller and the
    // returned object.
    final PlayerEventListener playerEventEmitter = new PlayerEventListener();
    playerEventEmitter.state = PlayerState.IDLE;
    playerEventEmitter.playbackRate = 1.0;
    playerEventEmitter.config = playerConfig;
    Boolean configMute = playerEventEmitter.config.mute;
    // A null mute setting in the config counts as not muted.
    playerEventEmitter.muted = configMute != null ? configMute.booleanValue() : false;
    webviewPlaybackDispatcher.addListener(PlaybackEventType.BUFFER, playerEventEmitter);
    webviewCaptionDispatcher.addListener(CaptionsEventType.CAPTIONS_LIST, playerEventEmitter);
    webviewCaptionDispatcher.addListener(CaptionsEventType.CAPTIONS_CHANGED, playerEventEmitter);
    webviewFullscreenDispatcher.addListener(FullscreenEventType.FULLSCREEN, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.IDLE, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PAUSE, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PLAY, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.COMPLETE, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.ERROR, playerEventEmitter);
    webviewSetupDispatcher.addListener(SetupEventType.SETUP_ERROR, playerEventEmitter);
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, playerEventEmitter);
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST, playerEventEmitter);
    webviewSeekDispatcher.addListener(SeekEventType.TIME, playerEventEmitter);
    webviewSeekDispatcher.addListener(SeekEventType.SEEKED, playerEventEmitter);
    webviewLevelsDispatcher.addListener(LevelsEventType.LEVELS, playerEventEmitter);
    webviewLevelsDispatcher.addListener(LevelsEventType.VISUAL_QUALITY, playerEventEmitter);
    webviewAudioDispatcher.addListener(AudioTrackEventType.AUDIO_TRACKS, playerEventEmitter);
    webviewAudioDispatcher.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, playerEventEmitter);
    webviewVolumeDispatcher.addListener(VolumeEventType.MUTE, playerEventEmitter);
    webviewVolumeDispatcher.addListener(VolumeEventType.VOLUME, playerEventEmitter);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, playerEventEmitter);
    webviewControlsDispatcher.addListener(ControlsEventType.CONTROLBAR_VISIBILITY, playerEventEmitter);
    webviewBufferDispatcher.addListener(BufferEventType.BUFFER_CHANGE, playerEventEmitter);
    webviewLevelsDispatcher.addListener(LevelsEventType.LEVELS_CHANGED, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_PLAY, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_PAUSE, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_COMPLETE, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_TIME, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_BREAK_END, playerEventEmitter);
    webviewAdDispatcher.addListener(AdEventType.AD_IMPRESSION, playerEventEmitter);
    webviewCastDispatcger.addListener(CastEventType.CAST, playerEventEmitter);

    // Fullscreen starts disabled with the shared handler; its fullscreenHandler is filled in at
    // the end only when none was set and the context is an Activity.
    final FullscreenState fstate = new FullscreenState();
    fstate.fullscreenEnabled = false;
    fstate.handler = mainLooperHandler;
    ContextHolder _ContextHolder = new ContextHolder(context);
    AndroidStringResources androidStringResources = new AndroidStringResources(context);
    // The second bridge wraps the first; the event sender keeps both, and its bridge field is read
    // again for the playlist callback handler.
    JsBridge jsBridge1 = new JsBridge(jsBridge);
    JsEventSender jsEventSender = new JsEventSender(jsBridge, jsBridge1);
    CaptionJson captionJson1 = new CaptionJson();
    CaptionsNotifier captionsNotifier = new CaptionsNotifier(jsBridge, captionJson1);
    WarningNotifier warningNotifier = new WarningNotifier(jsBridge);
    JsEventDispatcher jsEventDispatcher = new JsEventDispatcher(jsEventSender);
    VolumeController volumeController = new VolumeController();
    volumeController.context = context;
    // The volume controller reacts to the ad BEFORE_PLAY event and to content COMPLETE and PAUSE
    // events.
    webviewAdDispatcher.addListener(AdEventType.BEFORE_PLAY, volumeController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.COMPLETE, volumeController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PAUSE, volumeController);
    AdEventBridge adEventSender = new AdEventBridge(jsBridge);
    MobileSdkEventSender mobileSdkEventSender = new MobileSdkEventSender(jsBridge);
    // Recomputes the same cast decision: the module flag is normally already set from the first
    // probe, but CastAvailability is queried again.
    boolean _isAftDevice = deviceModel.startsWith("AFT");
    if (!chromecastModule.available) {
      chromecastModule.available = ClassAvailability.isPresent(chromecastModule.className);
    }
    boolean _castAvailable = chromecastModule.available ? CastAvailability.isCastAvailable(context) : false;
    CastConnectionChecker castConnectionChecker;
    // Cast wiring exists only in this branch; outside it castConnectionChecker stays null, and the
    // controls, PlayerController and PlayerBundle all receive that null.
    if (!_isAftDevice && _castAvailable) {
      StateSender stateSender = new StateSender(jsBridge);
      CastSessionController castSessionController = new CastSessionController(castContext, mCastMediaRouter, stateSender, mainLooperHandler,
          lifecycleDispatcher, webviewSetupDispatcher, warningNotifier, castBridge);
      PlaylistItemSerializer playlistItemSerializer = PlaylistItemSerializerFactory.create();
      CaptionTrackConverter captionTrackConverter = new CaptionTrackConverter();
      CastPlayer castPlayer = new CastPlayer(castContext, stateSender, mainLooperHandler, playlistItemSerializer,
          captionTrackConverter,
          webviewSeekDispatcher,
          diSeekDispatcher, webviewAdDispatcher, seekRanger, webviewPlaybackDispatcher, captionsNotifier, castBridge,
          playerConfi2);
      // The cast player joins the pending list, so it is notified of the finished player.
      pendingPlayerInitListeners.add(castPlayer);
      castConnectionChecker = new CastConnectionChecker();
      castConnectionChecker.castPlayer = castPlayer;
      castConnectionChecker.controller = castSessionController;
    } else {
      castConnectionChecker = null;
    }

    PlayerConfigSerializer playerConfigParser = PlayerConfigSerializerFactory.create();
    // getClass() dereferences playerSurfaceHolder, so a null holder throws NullPointerException
    // here rather than deeper in setup.
    playerSurfaceHolder.getClass();
    // Set synchronously, unlike the web view settings below, which are posted.
    castBridge.setBackgroundColor(Color.TRANSPARENT);
    // Web view setup steps run on the main looper.
    mainLooperHandler.post(() -> castBridge.getSettings().setJavaScriptEnabled(true));
    mainLooperHandler.post(() -> castBridge.getSettings().setDomStorageEnabled(true));
    mainLooperHandler.post(() -> castBridge.getSettings().setUserAgentString(
        android.webkit.WebSettings.getDefaultUserAgent(context)));
    mainLooperHandler.post(() -> castBridge.getSettings().setMediaPlaybackRequiresUserGesture(false));
    mainLooperHandler.post(() -> castBridge.setVerticalScrollBarEnabled(false));
    mainLooperHandler.post(() -> castBridge.setHorizontalScrollBarEnabled(false));
    mainLooperHandler.post(() -> castBridge.getSettings().setSupportZoom(false));
    // Posted after the settings runnables, and a handler runs posts in the order they were queued,
    // so event handlers are installed after JavaScript, DOM storage, user agent and zoom settings
    // are applied.
    mainLooperHandler.post(() -> castBridge.setEventHandlers(eventDispatchComponents, primaryBridge));
    // The receiver is not stored; only what its constructor does with the web view, handler and
    // bridge remains.
    new JsEventReceiver(context, castBridge, mainLooperHandler, jsBridge);

    // Both cue sets start empty; attaching to the web view is deferred to the handler like the
    // other web view steps.
    final CueBridge ccBridogr = new CueBridge();
    ccBridogr.handler = mainLooperHandler;
    ccBridogr.cues = new HashSet<>();
    ccBridogr.seenCues = new HashSet<>();
    mainLooperHandler.post(() -> ccBridogr.attach(castBridge));

    var apiCallRegistrar = new DefaultRegistrar();

    // Concatenates each non-null bridge's script in list order without separators; for example
    // scripts "A;" and "B;" give "A;B;", and no bridges give an empty string. The result is passed
    // to the web view client.
    StringBuilder j = new StringBuilder();
    for (ScriptSource b : webviewDispatchers.nonNullItems) {
      j.append(b.buildScript());
    }
    String infot = j.toString();

    // Requests to the intercept.jw domain under /assets/ are served from the app's assets folder,
    // so a request for /assets/x.js loads assets/x.js without network access.
    WebViewAssetLoader assetLoader =
        new WebViewAssetLoader.Builder()
            .setDomain("intercept.jw")
            .addPathHandler(
                "/assets/", new WebViewAssetLoader.AssetsPathHandler(context))
            .build();

    // The client receives the asset loader, startup listener and combined script string; it is
    // installed on the web view through a posted runnable.
    final PlayerWebViewClient jsWebViewClient = new PlayerWebViewClient(context, assetLoader, startupListener, infot);
    mainLooperHandler.post(() -> castBridge.setWebViewClient(jsWebViewClient));
    // The holder's controller field is read back as the CueBridge and its provider field as the
    // DefaultRegistrar when the PlayerController is built.
    ProviderComponents.ProviderComponentHolder providerComponentNeedle = new ProviderComponents.ProviderComponentHolder(jsWebViewClient,
        apiCallRegistrar, ccBridogr);

    // Starts with no current provider; it listens for the internal SETUP event and is shared with
    // each playback controller and the web ad bridge.
    final ProviderReference nameproviderReferenceByRelatedDispatcher = new ProviderReference();
    nameproviderReferenceByRelatedDispatcher.current = null;
    webviewSetupDispatcher.addListener(SetupEventType.SETUP, nameproviderReferenceByRelatedDispatcher);

    ArrayList<PlaybackController> playbackControllers = new ArrayList<>(3);

    // Three playback controllers are created with identical arguments; each is bound to the web
    // view through a JsPlayerBridge carrying its index 0, 1 or 2, so the index is the only thing
    // that distinguishes them.
    for (int i = 0; i < 3; i++) {
      PlaybackController placeholderPlaybackController = PlayerComponentFactory.create(
          lifecycleDispatcher,
          mainLooperHandler,
          context,
          pView,
          exoPlayerSetting,
          eventDispatchComponents,
          playerEventEmitter,
          jwPlayerHolder,
          startupListener,
          listenerRegistry,
          _isAftDevice,
          pendingPlayerInitListeners,
          jsEventDispatcher,
          nameproviderReferenceByRelatedDispatcher,
          seekRanger,
          captionsNotifier,
          offlineDelegate
      );
      new JsPlayerBridge(mainLooperHandler, placeholderPlaybackController, i, castBridge);
      playbackControllers.add(placeholderPlaybackController);
    }

    // The provider manager takes the three controllers in index order; it is later used by the IMA
    // content progress provider, the DAI bridge, the PlayerController and the active player
    // switcher.
    ProviderManager controller = new ProviderManager(playbackControllers, mainLooperHandler, castBridge);

    PlayerComponentFactory.create(
        lifecycleDispatcher, mainLooperHandler, context, pView, exoPlayerSetting, eventDispatchComponents, playerEventEmitter,
        jwPlayerHolder, startupListener, listenerRegistry, _isAftDevice, pendingPlayerInitListeners, jsEventDispatcher,
        nameproviderReferenceByRelatedDispatcher, seekRanger, captionsNotifier,
        offlineDelegate
    );
    String jwSDKVersionAndVersionCode = "4.21.0+" + buildNumber;
    Context applicationContext1 = context.getApplicationContext();
    VastTrackingSender vastTrackingSender = new VastTrackingSender();
    // Lazily creates the shared static queue; the same null check is repeated before the caption
    // controller so whichever runs first creates it.
    if (RequestQueueLifecycle.requestQueue == null) {
      RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(context);
    }
    vastTrackingSender.requestQueue = RequestQueueLifecycle.requestQueue;
    // VAST tracking stops with the activity through the ON_DESTROY observer.
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, vastTrackingSender);
    PendingActionQueue pendingActionQueue = new PendingActionQueue();
    // The OMID controller is not stored; it takes the version string and listens to internal ad,
    // volume, fullscreen and setup dispatchers.
    new OmidAdController(pView, jwSDKVersionAndVersionCode, applicationContext1, webviewAdDispatcher, webviewVolumeDispatcher,
        webviewFullscreenDispatcher, webviewSetupDispatcher, vastTrackingSender, lifecycleDispatcher, pendingActionQueue,
        friendlyObstructionList);
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo;
    // If the package lookup fails the stack trace is printed and the application name falls back
    // to "Unknown".
    try {
      applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      applicationInfo = null;
    }
    final String applicationName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "Unknown";
    final String applicationPackageName = context.getPackageName();
    final String sdkVersion = "4.21.0+" + buildNumber;
    final String deviceInfo = Build.MODEL;
    // Device type stays 1 unless the model matches. Names starting with AFT give 6. A name
    // starting with KF gives 8 only if it ends with WI or WA or is KFOT or KFTT; any other KF name
    // keeps 1. "Kindle Fire" also gives 8.
    int deviceType = 1;
    if (deviceInfo.startsWith("AFT")) {
      deviceType = 6;
    } else if (deviceInfo.startsWith("KF")) {
      if (deviceInfo.endsWith("WI") || deviceInfo.endsWith("WA") || deviceInfo.equals("KFOT") || deviceInfo.equals("KFTT")) {
        deviceType = 8;
      }
    } else if (deviceInfo.equals("Kindle Fire") || deviceInfo.equals("KFOT") || deviceInfo.equals("KFTT")) {
      deviceType = 8;
    }
    // Read once here, so later changes to captioning or touch exploration settings are not
    // reflected in the device info.
    final boolean captioningEnabled = ((CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled();
    final boolean talkBackEnabled = ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE))
        .isTouchExplorationEnabled();
    // Builds a comma-separated list of every codec name with no trailing comma: codecs A, B and C
    // give "A,B,C"; a single codec gives just its name, and an empty codec list leaves the empty
    // string.
    MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
    String codecsString = "";
    for (int x = 0; x < codecInfos.length; x++) {
      MediaCodecInfo info = codecInfos[x];
      if (x != codecInfos.length - 1) {
        codecsString = new StringBuilder(codecsString).append(info.getName()).append(",").toString();
      } else {
        codecsString = new StringBuilder(codecsString).append(info.getName()).toString();
      }
    }

    // Device info combines the app name, package, SDK version, model, accessibility flags, codec
    // list and device type computed above; it goes to the PlayerController and the player context.
    DeviceInfo jwPlaybackManagerController = new DeviceInfo();
    jwPlaybackManagerController.appName = applicationName;
    jwPlaybackManagerController.packageName = applicationPackageName;
    jwPlaybackManagerController.sdkVersion = sdkVersion;
    jwPlaybackManagerController.deviceString = deviceInfo;
    jwPlaybackManagerController.captioningEnabled = captioningEnabled;
    jwPlaybackManagerController.talkBackEnabled = talkBackEnabled;
    jwPlaybackManagerController.codecs = codecsString;
    jwPlaybackManagerController.device = deviceType;

    JsPlayerControls s = new JsPlayerControls(jsBridge, playerEventEmitter, castConnectionChecker, relatedFeedController);
    CueBridge cueBridge = providerComponentNeedle.controller;
    DefaultRegistrar registrar = providerComponentNeedle.provider;
    // PlayerController receives most shared pieces, including the provider manager and the cast
    // connection checker that may be null; its castController field is assigned later, after the
    // PiP controller is built.
    PlayerController playerController = new PlayerController(context, lifecycleDispatcher, mainLooperHandler, castBridge, pView,
        playerConfig, webviewPlaybackDispatcher, webviewPlaylistDispatcher, webviewSetupDispatcher, webviewCastDispatcger,
        webviewFullscreenDispatcher, diFullscreenDispatcher, playerEventEmitter, fstate, jwPlaybackManagerController,
        mobileSdkEventSender, startupListener, _ContextHolder, androidStringResources, jsBridge, jsEventSender, jsEventDispatcher,
        registrar, playerConfigParser, cueBridge, controlsContainerView, relatedFeedController, castConnectionChecker, controller, s);
    DisplaySurfaceProvider surfaceProvider = new DisplaySurfaceProvider(context, pView, mainLooperHandler, playerEventEmitter);
    // The provider factory reuses the startup listener's reporter and is passed to the web ad
    // bridge when IMA is present.
    PlayerProviderFactory providerFactory = new PlayerProviderFactory(context, lifecycleDispatcher, pView, mainLooperHandler,
        playerEventEmitter, exoPlayerSetting, webviewAdDispatcher, webviewControlsDispatcher, webviewFullscreenDispatcher,
        surfaceProvider, startupListener.reporter, offlineDelegate);
    OptionalModule imaModule = OptionalModule.IMA;
    // Same cached presence probe as for Chromecast, applied to the IMA module.
    if (!imaModule.available) {
      imaModule.available = ClassAvailability.isPresent(imaModule.className);
    }
    boolean imaAvailable = imaModule.available;
    // The client-side IMA bridge and the DAI bridge are both built only when the IMA classes are
    // present; neither instance is stored.
    if (imaAvailable) {
      ContentProgressProviderImpl adPlaybackSwitcher = new ContentProgressProviderImpl(controller);
      com.jwplayer.api.b.a.a_2 imaAdEventJson = new com.jwplayer.api.b.a.a_2();
      DaiSessionConfigJson adCompanionJson = new DaiSessionConfigJson();
      int sdkInt = Build.VERSION.SDK_INT;
      WebViewTracker2 webViewTracker = new WebViewTracker2(playerSurfaceHolder, sdkInt);
      ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
      new WebAdBridge(context, lifecycleDispatcher, castBridge, mainLooperHandler, jsBridge, playerSurfaceHolder,
          adPlaybackSwitcher, webViewTracker, providerFactory, playerController, playerEventEmitter, webviewViewableDispatcher,
          webviewAdDispatcher, imaAdEventJson, adCompanionJson, imaSdkFactory, nameproviderReferenceByRelatedDispatcher,
          adEventSender);
      ImaDaiSettingsJson settings = new ImaDaiSettingsJson();
      new DaiJavascriptBridge(playerSurfaceHolder, castBridge, mainLooperHandler, context, lifecycleDispatcher, playerController, s,
          jsBridge, webviewPlaybackDispatcher, webviewPlaylistDispatcher, webviewSeekDispatcher, friendlyObstructionList, controller,
          settings, webviewSetupDispatcher, adEventSender, activityLifecycle);
    }
    // The setup monitor is not stored; it is given the web view, PlayerController, internal ad and
    // setup dispatchers.
    new PlayerSetupMonitor(castBridge, playerController, s, webviewAdDispatcher, webviewSetupDispatcher);
    LicenseUtil licenseUtil = new LicenseUtil();
    f deviceInfoJson = new f();

    PlayerContext playerContext = new PlayerContext(context, castBridge, registrar, jwPlaybackManagerController, licenseUtil,
        deviceInfoJson);
    AndroidStringResources androidStringResources1 = new AndroidStringResources(context);
    QualityController qualityController = new QualityController(jsBridge);
    PlayerComponents playerComponents = new PlayerComponents(jsBridge, playerEventEmitter);

    PlayerBundle playerBundle = new PlayerBundle(controller, castConnectionChecker);
    PlaylistItemSerializer playlistItemSerializer1 = PlaylistItemSerializerFactory.create();
    JsBridge jsBridge2 = jsEventSender.bridge;
    // Uses the bridge read back from the event sender rather than creating a new one.
    new PlaylistCallbackHandler(mainLooperHandler, castBridge, jsBridge2, playlistItemSerializer1);
    WebHostWrapper webHostWrapper = new WebHostWrapper(jsBridge);
    ViewabilityTracker viewabilityAware = new ViewabilityTracker(lifecycleDispatcher, pView, webHostWrapper, webviewSetupDispatcher,
        webviewAdDispatcher);
    ProviderStateListener nexus1 = new ProviderStateListener(webviewSeekDispatcher, webviewPlaybackDispatcher, webviewPlaylistDispatcher,
        controller);
    // Joins the pending list, so it is notified of the finished player after the cast player
    // entry.
    pendingPlayerInitListeners.add(nexus1);
    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    ControlsVisibilityManager visibilityManager = new ControlsVisibilityManager();
    visibilityManager.imaAdPlaying = false;
    visibilityManager.components = new ArrayList<>();
    visibilityManager.handler = mainLooperHandler;
    visibilityManager.playerEvents = webviewPlaybackDispatcher;
    visibilityManager.playlistEvents = webviewPlaylistDispatcher;
    visibilityManager.adEvents = webviewAdDispatcher;
    visibilityManager.castEvents = webviewCastDispatcger;
    visibilityManager.accessibilityManager = accessibilityManager;
    // The static delay is replaced by the recommended timeout, using its current value as the
    // original timeout; because the field is static, each call after the first passes in the value
    // left by the previous one.
    ControlsVisibilityManager.accessibleHideDelay = accessibilityManager.getRecommendedTimeoutMillis(
        ControlsVisibilityManager.accessibleHideDelay,
        AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_CONTROLS);
    lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, visibilityManager);
    // Pushes the current accessibility state once before registering for changes, so the manager
    // starts in sync even if the state never changes afterwards.
    visibilityManager.onAccessibilityStateChanged(accessibilityManager.isEnabled());
    accessibilityManager.addAccessibilityStateChangeListener(visibilityManager);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PLAY, visibilityManager);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.ERROR, visibilityManager);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PAUSE, visibilityManager);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.IDLE, visibilityManager);
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, visibilityManager);
    webviewAdDispatcher.addListener(AdEventType.AD_BREAK_START, visibilityManager);
    webviewAdDispatcher.addListener(AdEventType.AD_BREAK_END, visibilityManager);
    webviewCastDispatcger.addListener(CastEventType.CAST, visibilityManager);
    // Both viewable dispatchers receive viewability updates directly from the tracker, in addition
    // to the viewable bridge.
    CopyOnWriteArraySet listeners2 = viewabilityAware.listeners;
    listeners2.add(webviewViewableDispatcher);
    listeners2.add(diViewableDispatcher);
    UiStateController uiStateController = new UiStateController();
    (uiStateController.state = new MutableLiveData<>()).setValue(UiState.UNSET);
    webviewSetupDispatcher.addListener(SetupEventType.SETUP_ERROR, uiStateController);
    webviewSetupDispatcher.addListener(SetupEventType.SETUP, uiStateController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.ERROR, uiStateController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PLAY, uiStateController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.PAUSE, uiStateController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.IDLE, uiStateController);
    webviewPlaybackDispatcher.addListener(PlaybackEventType.BUFFER, uiStateController);
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, uiStateController);
    webviewPlaylistDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, uiStateController);
    webviewAdDispatcher.addListener(AdEventType.AD_BREAK_START, uiStateController);
    webviewAdDispatcher.addListener(AdEventType.AD_BREAK_END, uiStateController);
    ThumbnailManager thumbnailManager = new ThumbnailManager(context, webviewPlaylistDispatcher);
    if (RequestQueueLifecycle.requestQueue == null) {
      RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(context);
    }
    RequestQueue requestQueue = RequestQueueLifecycle.requestQueue;
    VttBufferHolder vttBufferHolder = new VttBufferHolder();
    UrlResolver urlResolver = new UrlResolver();
    AssetResolver assetResolver = new AssetResolver(context);
    // The caption controller uses the shared Volley queue and follows internal playlist, seek and
    // setup events.
    VttCaptionController vttCaptionController = new VttCaptionController(requestQueue, webviewPlaylistDispatcher,
        webviewSeekDispatcher, webviewSetupDispatcher, vttBufferHolder, urlResolver, assetResolver);
    com.jwplayer.player.internal.PlayerHolder playerHolder = new com.jwplayer.player.internal.PlayerHolder(jsBridge);
    AdEventsTracker adEventsTracker = new AdEventsTracker(context, s, playerHolder, webviewAdDispatcher, webviewPlaylistDispatcher,
        webviewSetupDispatcher, playerEventEmitter, playerController);
    // Null when cast is not set up, matching the null media router also passed to the UI manager.
    SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;
    // The UI manager gets the internal dispatcher set and the pending list; its components map is
    // then used to build the control views.
    PlayerUiManager playerUiManager = new PlayerUiManager(androidStringResources1, uiStateController, webviewDispatcherServices,
        playerController, s, mainLooperHandler, visibilityManager, pendingPlayerInitListeners, thumbnailManager, mCastMediaRouter,
        sessionManager, seekRanger, vttCaptionController, playlistCommands, qualityController, playerComponents, _PlayerHostHolder,
        playerBundle, relatedFeedController, playerHolder, adEventsTracker, playerConfi2);
    ControlsHolder controlsHolder = new ControlsHolder();
    controlsHolder.controller = playerUiManager;
    controlsHolder.handler = mainLooperHandler;
    ImageViewLoader imageViewLoader = new ImageViewLoader();
    HashMap components = playerUiManager.components;
    // Views in the controls container are mapped to the UI manager's components, with the activity
    // lifecycle passed along.
    controlsHolder.controls = new UiGroupViewMap(controlsContainerView, components, imageViewLoader, activityLifecycle);

    new Rational(42, 100);
    new Rational(23, 10);

    var pipBridge2 = new PipMediaController(s, playerUiManager, playerEventEmitter, primaryBridge, diPlaybackDispatcher,
        webviewAdDispatcher, pipNotifier,
        pView,
        lifecycleDispatcher
    );
    // The PiP media controller is stored in the PlayerController's castController field.
    playerController.castController = pipBridge2;

    ActivePlayerSwitcher activePlayerSwitcher = new ActivePlayerSwitcher();
    (activePlayerSwitcher.providerManager = controller).addListener(activePlayerSwitcher);
    PlayerStateHolder playerStateHolder = new PlayerStateHolder(jsBridge, playerEventEmitter);

    // The assembled object receives the second dispatcher of every pair along with the shared
    // state, controllers and UI objects.
    final c_2 surfHold = new c_2(
        lifecycleDispatcher, mainLooperHandler, pView, castBridge, playerController, playerContext, playerEventEmitter, fstate,
        nexus1, listenerRegistry, jwPlayerHolder, exoPlayerSetting, friendlyObstructionList, startupListener, viewabilityAware,
        primaryBridge, webviewViewableDispatcher, diPlaybackDispatcher, diDispatcher, diAudioDispatcher, diBufferDispatcher,
        diCaptionDispatcher, diControlsDispatcher, diMetaDispatcher, diPlaylistDispatcher, diLevelsDispatcher, diRelatedDispatcher,
        diPipDispatcher, diSeekDispatcher, diViewableDispatcher, diVolumeDispatcher, diSetupDispatcher, diFullscreenDispatcher,
        diCastDispatcaher, playerUiManager, controlsHolder, pipBridge2, activePlayerSwitcher, playlistCommands, playerHolder,
        relatedPluginBridge, playerStateHolder, s
    );
    // Added after every entry appended during construction above, so the caller's listener is
    // notified last.
    pendingPlayerInitListeners.add(playerInitListener);

    if (Looper.myLooper() == Looper.getMainLooper()) {
      pView.getLayoutParams();

      // A default fullscreen handler is created only when none is set and the context is an
      // Activity; otherwise a warning is logged and fstate keeps no handler.
      if (fstate.fullscreenHandler == null) {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          ComponentMarker componentMarker = new ComponentMarker();
          FullscreenHandlerFactory fullscreenHandlerFactory = new FullscreenHandlerFactory(componentMarker);
          Context context1 = pView.getContext();
          FullscreenDialog fullscreenDialog = new FullscreenDialog(activity, context1);
          fstate.fullscreenHandler = fullscreenHandlerFactory.createFullscreenHandler(activity, mainLooperHandler,
              activityLifecycle.getLifecycle(), pView, fullscreenDialog, lifecycleDispatcher);
        } else {
          Log.w("JWPlayer",
              "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via " +
                  "JWPlayerView.SetFullScreenHandler() ");
        }
      }

      // Notifies every pending entry in insertion order with the finished object, skipping nulls.
      for (JWPlayer.PlayerInitializationListener listener
          : (ArrayList<JWPlayer.PlayerInitializationListener>) pendingPlayerInitListeners) {
        if (listener != null) {
          listener.onPlayerInitialized(surfHold);
        }
      }
    } else {
      mainLooperHandler.post(() -> {
        pView.getLayoutParams();

        if (fstate.fullscreenHandler == null) {
          if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ComponentMarker componentMarker = new ComponentMarker();
            FullscreenHandlerFactory fullscreenHandlerFactory = new FullscreenHandlerFactory(componentMarker);
            Context context1 = pView.getContext();
            FullscreenDialog fullscreenDialog = new FullscreenDialog(activity, context1);
            fstate.fullscreenHandler = fullscreenHandlerFactory.createFullscreenHandler(activity, mainLooperHandler,
                activityLifecycle.getLifecycle(), pView, fullscreenDialog, lifecycleDispatcher);
          } else {
            Log.w("JWPlayer",
                "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via " +
                    "JWPlayerView.SetFullScreenHandler() ");
          }
        }

        for (JWPlayer.PlayerInitializationListener listener
            : (ArrayList<JWPlayer.PlayerInitializationListener>) pendingPlayerInitListeners) {
          if (listener != null) {
            listener.onPlayerInitialized(surfHold);
          }
        }
      });
    }
    // In the main-thread branch every pending listener has already been called before this return.
    return surfHold;
  }
}
