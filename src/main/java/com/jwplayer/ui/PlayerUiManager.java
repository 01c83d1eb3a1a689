/*
 * Builds every UI view model for the player, wires each one to the shared event sources in
 * playerComponents and to the other collaborators passed in, and stores them all in one map keyed
 * by UiGroup. The constructor captures the collaborators; on the main looper it builds the
 * components at once, and otherwise it posts a task to the main handler. buildComponents also adds
 * the controlbar model to the shared controlBars list and passes this manager into bridge objects
 * that read the map later. applyConfig then pushes a PlayerConfig to the registered components.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import app.functions3.CallbackDispatcher;

import tasks.AutoRefreshTask;

import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.player.internal.AdEventsTracker;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerBundle;
import com.jwplayer.player.internal.PlayerComponents;
import com.jwplayer.player.internal.PlayerHolder;
import com.jwplayer.player.internal.QualityController;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.thumbnails.ThumbnailManager;
import com.jwplayer.ui.c.h;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.ui.support.SharedHolder;
import com.jwplayer.ui.captions.VttCaptionController;
import com.jwplayer.ui.viewmodel.AdvertisingViewModel;
import com.jwplayer.ui.viewmodel.AudioTracksMenu;
import com.jwplayer.ui.viewmodel.CaptionsMenu;
import com.jwplayer.ui.viewmodel.CastingMenu;
import com.jwplayer.ui.viewmodel.ChaptersViewModelImpl;
import com.jwplayer.ui.viewmodel.ControlsContainerViewModelImpl;
import com.jwplayer.ui.viewmodel.ControlsViewModel2;
import com.jwplayer.ui.viewmodel.ErrorViewModelImpl;
import com.jwplayer.ui.viewmodel.HandlerViewModel;
import com.jwplayer.ui.viewmodel.LogoAdBreakViewModel;
import com.jwplayer.ui.viewmodel.NextUpViewModelImpl;
import com.jwplayer.ui.viewmodel.OverlayViewModelImpl;
import com.jwplayer.ui.viewmodel.PlaybackRatesViewModel;
import com.jwplayer.ui.viewmodel.PlaybackViewModel;
import com.jwplayer.ui.viewmodel.PlaylistViewModel2;
import com.jwplayer.ui.viewmodel.QualityMenuViewModel;
import com.jwplayer.ui.viewmodel.SettingsMenuViewModelImpl;
import com.longtailvideo.jwplayer.player.PlayerConfig2;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.event.convert.EventComponents;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.player.notify.PlayerHostHolder;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;
import com.longtailvideo.jwplayer.related.RelatedFeedController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Responsible for constructing the tree of UI components and storing in one place.
 */
public final class PlayerUiManager {

    /**
     * Holds one entry per UiGroup; HashMap.put replaces, so a second buildComponents run
     * overwrites every entry. Bridges such as CastingLiveDataProvider read this map lazily and
     * fall back to defaults when a group is absent, so the map must stay populated under these
     * same keys.
     */
    @NonNull
    public final HashMap<UiGroup, ControlsViewModel2> components = new HashMap<>();
    @NonNull
    public final AndroidStringResources playerApi;
    @NonNull
    public final UiStateController uiContext;
    @NonNull
    public final EventComponents.ServiceSet playerComponents;
    @NonNull
    public final PlayerController playerStore;
    @NonNull
    public final JsPlayerControls dispatcher;
    @NonNull
    public final PlaylistCommands playerContext;
    /**
     * Used both to run construction work on the main thread and, through SettingsMenuBridge and
     * the settings menu, to post later UI work.
     */
    @NonNull
    public final Handler mainHandler;
    /**
     * Owned by the caller; buildComponents appends the controlbar model to this list and never
     * clears it, so each build adds one more entry.
     */
    @NonNull
    public final ArrayList controlBars;
    @NonNull
    public final ControlsVisibilityManager uiEvents;
    @NonNull
    public final SessionManager castSessionManager;
    @NonNull
    public final SeekRangeEventDispatcher configHolder;
    @NonNull
    public final VttCaptionController viewFactory;
    @NonNull
    public final QualityController settingsOptions;
    @NonNull
    public final PlayerComponents audioLabels;
    @NonNull
    public final PlayerHostHolder playbackStatus;
    @NonNull
    public final PlayerBundle captionsState;
    @NonNull
    public final RelatedFeedController playlistSource;
    @NonNull
    public final ThumbnailManager castingOptions;
    @NonNull
    public final MediaRouter mediaRouter;
    @NonNull
    public final PlayerHolder adsSettings;
    @NonNull
    public final AdEventsTracker adsHandler;
    @NonNull
    public final PlayerConfig2 castProvider;

    /**
     * Every argument is stored before any build step, because buildComponents reads them from
     * fields rather than from parameters.
     */
    public PlayerUiManager(@NonNull AndroidStringResources playerApi,
                    @NonNull UiStateController uiContext,
                    @NonNull EventComponents.ServiceSet playerComponents,
                    @NonNull PlayerController playerStore,
                    @NonNull JsPlayerControls dispatcher,
                    @NonNull Handler mainHandler,
                    @NonNull ControlsVisibilityManager uiEvents,
                    @NonNull ArrayList controlBars,
                    @NonNull ThumbnailManager castingOptions,
                    @NonNull MediaRouter mediaRouter,
                    @NonNull SessionManager castSessionManager,
                    @NonNull SeekRangeEventDispatcher configHolder,
                    @NonNull VttCaptionController viewFactory,
                    @NonNull PlaylistCommands playerContext,
                    @NonNull QualityController settingsOptions,
                    @NonNull PlayerComponents audioLabels,
                    @NonNull PlayerHostHolder playbackStatus,
                    @NonNull PlayerBundle captionsState,
                    @NonNull RelatedFeedController playlistSource,
                    @NonNull PlayerHolder adsSettings,
                    @NonNull AdEventsTracker adsHandler,
                    @NonNull PlayerConfig2 castProvider
    ) {
        this.playerApi = playerApi;
        this.uiContext = uiContext;
        this.playerComponents = playerComponents;
        this.playerStore = playerStore;
        this.dispatcher = dispatcher;
        this.playerContext = playerContext;
        this.mainHandler = mainHandler;
        this.uiEvents = uiEvents;
        this.controlBars = controlBars;
        this.castSessionManager = castSessionManager;
        this.configHolder = configHolder;
        this.viewFactory = viewFactory;
        this.settingsOptions = settingsOptions;
        this.audioLabels = audioLabels;
        this.playbackStatus = playbackStatus;
        this.captionsState = captionsState;
        this.playlistSource = playlistSource;
        this.castingOptions = castingOptions;
        this.mediaRouter = mediaRouter;
        this.adsSettings = adsSettings;
        this.adsHandler = adsHandler;
        this.castProvider = castProvider;
        // Comparing loopers tells whether the constructor runs on the main thread; only in that
        // case is the map filled before the constructor returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            buildComponents();
        } else {
            // Off the main thread nothing is built here. A task holding this manager is posted to
            // the main handler, so code on another thread cannot assume components is filled when
            // construction finishes.
            mainHandler.post(new AutoRefreshTask(this, 22));
        }
    }


    /**
     * Creates each view model, assigns its emitters and LiveData fields, and registers it under
     * its UiGroup. Later models receive earlier ones, so the order matters: the settings menu
     * needs the quality, captions, audio tracks and playback rate menus, and the controlbar needs
     * the settings menu model. Running this again replaces the map entries and appends a second
     * controlbar to controlBars.
     */
    @SuppressWarnings({"unused", "Convert2Diamond"})
    public final void buildComponents() {
        // Controls Container
        ControlsContainerViewModelImpl controlsContainerViewModel = new ControlsContainerViewModelImpl(playerComponents.controls,
                playbackStatus,
                playerComponents.playlist,
                playerComponents.ads,
                playerComponents.playback);
        // The container model receives the controls, playlist, ads and playback emitters plus
        // playbackStatus.
        components.put(UiGroup.PLAYER_CONTROLS_CONTAINER,
                controlsContainerViewModel);

        // Next up
        NextUpViewModelImpl nextUpViewModel = new NextUpViewModelImpl(
                playerComponents.controls);
        // Next up is configured by field assignment after construction rather than through its
        // constructor, so each field below is set before the model is registered.
        nextUpViewModel.upcomingItems = new ArrayList<>();
        // Position and duration both start at -1.0 rather than 0.
        nextUpViewModel.position = -1.0;
        nextUpViewModel.duration = -1.0;
        nextUpViewModel.viewable = false;
        nextUpViewModel.disabled = false;
        nextUpViewModel.playlistEmitter = playerComponents.playlist;
        nextUpViewModel.seekEmitter = playerComponents.seek;
        nextUpViewModel.viewableEmitter = playerComponents.viewable;
        nextUpViewModel.adBreakEmitter = playerComponents.ads;
        nextUpViewModel.playlistItemsSource = playerContext;
        nextUpViewModel.playlistSource = playlistSource;
        // The JsPlayerControls dispatcher is stored as next up's playerConfigHolder; the same
        // dispatcher instance is shared with most of the models below.
        nextUpViewModel.playerConfigHolder = this.dispatcher;
        nextUpViewModel.nextUpTitle = new MutableLiveData<>();
        nextUpViewModel.nextUpThumbnail = new MutableLiveData<>();
        nextUpViewModel.countdownSeconds = new MutableLiveData<>();
        nextUpViewModel.errorEmitter = playerComponents.playback;
        components.put(UiGroup.NEXT_UP, nextUpViewModel);

        // Side seek view model
        HandlerViewModel handlerModel = new HandlerViewModel(this.dispatcher,
                uiEvents,
                playerComponents.controls);
        // The side seek model gets the dispatcher, the visibility manager and the controls
        // emitter.
        components.put(UiGroup.SIDE_SEEK, handlerModel);

        // Adbreak "Ad" logo
        LogoAdBreakViewModel adBreakLogoVM = new LogoAdBreakViewModel(playerComponents.controls,
                uiEvents,
                this.uiContext,
                uiEvents,
                playerStore.playerModel);
        // The logo model receives uiEvents in two constructor slots and starts with the logo
        // hidden.
        adBreakLogoVM.adBreakEmitter = playerComponents.ads;
        adBreakLogoVM.logoVisible = new MutableLiveData<>(false);
        components.put(UiGroup.LOGO_VIEW, adBreakLogoVM);

        // Error view model
        ErrorViewModelImpl errorViewModel = new ErrorViewModelImpl(playerComponents.controls);
        errorViewModel.errorEmitter = playerComponents.playback;
        errorViewModel.playlistItemEmitter = playerComponents.playlist;
        errorViewModel.setupErrorEmitter = playerComponents.setup;
        // The message and code LiveData start with no value, so observers see nothing until the
        // model sets them.
        errorViewModel.errorMessage = new MutableLiveData<>();
        errorViewModel.errorCode = new MutableLiveData<>();
        components.put(UiGroup.ERROR, errorViewModel);

        // Overlay view model
        OverlayViewModelImpl overlayViewModel = new OverlayViewModelImpl(playerComponents.controls);
        overlayViewModel.hideUntilReady = false;
        overlayViewModel.title = new MutableLiveData<>();
        overlayViewModel.description = new MutableLiveData<>();
        overlayViewModel.imageUrl = new MutableLiveData<>();
        overlayViewModel.titleVisible = new MutableLiveData<>();
        overlayViewModel.descriptionVisible = new MutableLiveData<>();
        overlayViewModel.playbackDispatcher = playerComponents.playback;
        overlayViewModel.playlistDispatcher = playerComponents.playlist;
        overlayViewModel.adDispatcher = playerComponents.ads;
        overlayViewModel.setupDispatcher = playerComponents.setup;
        overlayViewModel.fullscreenDispatcher = playerComponents.fullscreen;
        overlayViewModel.castDispatcher = playerComponents.cast;
        // The overlay takes the playback, playlist, ads, setup, fullscreen and cast emitters and
        // keeps the full PlayerController.
        overlayViewModel.playerController = playerStore;
        components.put(UiGroup.OVERLAY, overlayViewModel);

        // Bridge exposing casting state to the center controls
        CastingLiveDataProvider castingDataProvider = new CastingLiveDataProvider(this);

        // Playback view model
        PlaybackViewModel playbackViewModel = new PlaybackViewModel(
                this.uiContext,
                this.playerStore,
                this.dispatcher,
                this.playerContext,
                playerComponents.setup,
                playerComponents.controls,
                playerComponents.playback,
                playerComponents.playlist,
                playerComponents.seek,
                playerComponents.ads,
                playerComponents.fullscreen,
                playerComponents.cast,
                uiEvents,
                uiEvents,
                playerStore.playerModel,
                castingDataProvider);
        // The playback model received castingDataProvider before CASTING_MENU is registered near
        // the end of this method. This works because the provider looks the menu up on each call;
        // until then it hands out disconnected, empty and false defaults.
        components.put(UiGroup.CENTER_CONTROLS, playbackViewModel);
        ArrayList<NextUpViewModelImpl> nextups = new ArrayList<>();
        nextups.add(nextUpViewModel);

        // Caption Menu
        CaptionsMenu captionsMenu = new CaptionsMenu(playerComponents.controls,
                UiGroup.SETTINGS_CAPTIONS_SUBMENU,
                uiEvents);
        // The captions menu uses captionsState as its controller; the same captionsState instance
        // also goes to the controlbar.
        captionsMenu.captionEvents = playerComponents.captions;
        captionsMenu.playlistEvents = playerComponents.playlist;
        captionsMenu.captionsController = this.captionsState;
        components.put(UiGroup.SETTINGS_CAPTIONS_SUBMENU, captionsMenu);

        // Add QualityMenu entry
        Object pattern = QualityMenuViewModel.resolutionPattern;
        QualityMenuViewModel qualityMenuViewModel = new QualityMenuViewModel(playerComponents.controls,
                UiGroup.SETTINGS_QUALITY_SUBMENU,
                uiEvents);
        qualityMenuViewModel.defaultLabel = "Auto";
        qualityMenuViewModel.playerModel = playerApi;
        qualityMenuViewModel.eventDispatcher = playerComponents.levels;
        qualityMenuViewModel.playlistEventDispatcher = playerComponents.playlist;
        // The quality menu reads levels and playlist events and applies choices through
        // settingsOptions; playerApi supplies its strings, the same resources the ad controls use.
        qualityMenuViewModel.qualitySelector = settingsOptions;
        qualityMenuViewModel.qualityLabel = new MutableLiveData<>();
        components.put(UiGroup.SETTINGS_QUALITY_SUBMENU, qualityMenuViewModel);

        // Add AudioTracksMenu entry
        AudioTracksMenu audioTracksMenu = new AudioTracksMenu(playerComponents.controls,
                UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU,
                uiEvents);
        audioTracksMenu.multipleTracks = new MutableLiveData<>();
        audioTracksMenu.audioEvents = playerComponents.audioTracks;
        audioTracksMenu.playlistEvents = playerComponents.playlist;
        audioTracksMenu.audioTrackController = audioLabels;
        components.put(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, audioTracksMenu);

        // Playback rate menu
        PlaybackRatesViewModel playbackRateMenu = new PlaybackRatesViewModel(
                this.playerStore,
                this.dispatcher,
                playerComponents.playback,
                playerComponents.playlist,
                playerComponents.seek,
                playerComponents.controls,
                uiEvents
        );
        // Playback rates is the fourth submenu; all four are created before the settings menu,
        // which takes them as constructor arguments.
        components.put(UiGroup.SETTINGS_PLAYBACK_SUBMENU, playbackRateMenu);

        ArrayList<ControlsViewModel2> fullImpactEvents = new ArrayList<>();
        // Only the playback model is passed to the settings menu in fullImpactEvents.
        fullImpactEvents.add(playbackViewModel);

        // Settings menu
        SettingsMenuController settingsMenuController = new SettingsMenuBridge(this);
        // The settings menu is built after its four submenus and before the controlbar, which
        // needs both this model and the bridge created just above.
        SettingsMenuViewModelImpl settingsMenuViewModel = new SettingsMenuViewModelImpl(
                playerComponents.controls,
                playerComponents.playlist,
                playerComponents.fullscreen,
                qualityMenuViewModel,
                captionsMenu,
                audioTracksMenu,
                playbackRateMenu,
                mainHandler,
                this.dispatcher,
                playerStore.playerModel,
                fullImpactEvents,
                uiEvents);
        // The SettingsMenuBridge created above finds this model only through the map, so any
        // lookup it makes before this put finds no settings menu.
        components.put(UiGroup.SETTINGS_MENU, settingsMenuViewModel);

        // Callbacks handed to the controlbar
        CallbackDispatcher visibilityCallbacks = new CallbackDispatcher(this, 23);


        // Chapters view model
        ChaptersViewModelImpl chaptersViewModelModel = new ChaptersViewModelImpl(
                playerComponents.controls,
                playerComponents.fullscreen,
                viewFactory,
                this.castingOptions,
                this.dispatcher);
        // Bridge exposing chapter state to the controlbar
        ChaptersDataSource chaptersDataSource = new ChaptersLiveDataProvider(this);
        // Registered after chaptersDataSource is created; the provider reads CHAPTERS on each
        // call, so this order does not affect it.
        components.put(UiGroup.CHAPTERS, chaptersViewModelModel);

        // Controlbar view model
        h controlBarViewModel = new h(this.mainHandler,
                this.uiContext,
                this.playerStore,
                this.dispatcher,
                this.playerContext,
                this.playlistSource,
                playerComponents.setup,
                playerComponents.playback,
                playerComponents.playlist,
                playerComponents.volume,
                playerComponents.fullscreen,
                playerComponents.seek,
                playerComponents.captions,
                playerComponents.buffer,
                playerComponents.controls,
                playbackStatus,
                playerComponents.ads,
                visibilityCallbacks,
                settingsMenuController,
                settingsMenuViewModel,
                uiEvents,
                uiEvents,
                castingOptions,
                this.configHolder,
                playerStore.playerModel,
                chaptersDataSource,
                this.captionsState);
        // The controlbar is both appended to the shared controlBars list and registered in the
        // map, so two holders reference the same model.
        controlBars.add(controlBarViewModel);
        components.put(UiGroup.CONTROLBAR, controlBarViewModel);

        // Playlist view model

        ArrayList<ControlsViewModel2> impactEvents = new ArrayList<>();
        // The playlist model receives the controlbar, playback and next up models, in that order.
        impactEvents.add(controlBarViewModel);
        impactEvents.add(playbackViewModel);
        impactEvents.add(nextUpViewModel);
        components.put(UiGroup.PLAYLIST, new PlaylistViewModel2(playerApi,
                playerComponents.controls,
                playerComponents.playlist,
                playerComponents.viewable,
                playerComponents.playback,
                playerComponents.fullscreen,
                playerStore,
                playerContext,
                playerStore.playerModel,
                impactEvents,
                playlistSource,
                this.dispatcher));

        // The casting menu receives the controlbar and playback models as the models its changes
        // affect.
        ArrayList<ControlsViewModel2> castImpacts = new ArrayList<>();
        castImpacts.add(controlBarViewModel);
        castImpacts.add(playbackViewModel);

        // Cast popups
        CastingMenu castingMenu = new CastingMenu(playerComponents.controls,
                this.dispatcher,
                playerStore.playerModel,
                castImpacts,
                this.uiEvents,
                this.mediaRouter,
                this.castSessionManager,
                playerComponents.playback,
                this.castProvider);
        // From this put on, CastingLiveDataProvider returns the casting menu's own
        // connectionState, selectedRoute and playing data instead of its defaults.
        components.put(UiGroup.CASTING_MENU, castingMenu);

        // The ad controls are filled by field assignment, and each LiveData gets a starting value,
        // so observers read defined values before the first ad event.
        AdvertisingViewModel adControlsViewModel = new AdvertisingViewModel(playerComponents.controls);
        adControlsViewModel.playerConfig = playerStore;
        adControlsViewModel.controls = uiEvents;
        adControlsViewModel.fullscreen = new MutableLiveData<>();
        adControlsViewModel.impressionTime = new MutableLiveData<>("");
        // The pod label starts from the resources' fallback text rather than from an empty string.
        adControlsViewModel.adPodLabel = new MutableLiveData<>(playerApi.getFallbackText());
        adControlsViewModel.titleText = new MutableLiveData<>("");
        adControlsViewModel.timeText = new MutableLiveData<>("");
        adControlsViewModel.progressMax = new MutableLiveData<>(0d);
        adControlsViewModel.progress = new MutableLiveData<>(0d);
        adControlsViewModel.skipVisible = new MutableLiveData<>(false);
        adControlsViewModel.adVisible = new MutableLiveData<>(false);
        adControlsViewModel.playing = new MutableLiveData<>(false);
        adControlsViewModel.skipOffset = new MutableLiveData<>(0);
        adControlsViewModel.countdownLabel = new MutableLiveData<>("");
        adControlsViewModel.skipLabel = new MutableLiveData<>("");
        adControlsViewModel.adTextLabel = new MutableLiveData<>("");
        // Buffering starts true, while the visible, playing and skip flags start false.
        adControlsViewModel.buffering = new MutableLiveData<>(true);
        adControlsViewModel.skipAvailable = new MutableLiveData<>(false);
        adControlsViewModel.remainingText = new MutableLiveData<>("");
        adControlsViewModel.elapsedMs = new MutableLiveData<>(0d);
        adControlsViewModel.durationMs = new MutableLiveData<>(0d);
        adControlsViewModel.resources = playerApi;
        adControlsViewModel.adEvents = playerComponents.ads;
        adControlsViewModel.controlEvents = playerComponents.fullscreen;
        adControlsViewModel.viewEvents = playerComponents.controls;
        adControlsViewModel.adBreakHelper = adsSettings;
        adControlsViewModel.adTextHelper = adsHandler;
        // ADS_CONTROL is the last entry, so once this line runs every group built in this method
        // is in the map.
        components.put(UiGroup.ADS_CONTROL, adControlsViewModel);
    }

    // Passes the config to every component whose group is not in the shared exclusion set
    public final void applyConfig(PlayerConfig config) {
        // Groups are visited in UiGroup declaration order, not map insertion order, so setup runs
        // in enum order. Before buildComponents has filled the map, no component is found and
        // nothing is set up.
        for (UiGroup group : UiGroup.values()) {
            if (SharedHolder.instance.contains(group)) continue;
            ControlsViewModel2 component = components.get(group);
            // A group with no registered model is skipped rather than causing a failure.
            if (component != null)
                component.setup(config);
        }
    }

    /**
     * Callbacks for certain visibility state changes
     */
    public interface PlayerUiCallbacks {
    }

    /**
     * Interface for a resource allowing bridged access to settings menu state.
     */
    public interface SettingsMenuController {
    }

    /**
     * Implemented by CastingLiveDataProvider, whose instance the playback view model receives;
     * this interface declares no methods.
     */
    public interface CastingDataSource {
    }

    /**
     * Implemented by ChaptersLiveDataProvider, whose instance is passed to the controlbar model;
     * this interface declares no methods.
     */
    public interface ChaptersDataSource {
    }

}
