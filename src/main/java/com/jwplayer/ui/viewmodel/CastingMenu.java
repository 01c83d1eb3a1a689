/*
 * Drives a cast-device menu over the androidx MediaRouter and the Cast SessionManager. The
 * constructor builds the route selector and callbacks only when the Chromecast module is present,
 * registers the session listener and hands an already connected session to onSessionStarted.
 * refreshRoutes publishes the current cast-capable routes to routes, and setVisibility starts or
 * stops route discovery as the menu opens or closes, pausing playback while it is open and
 * resuming it afterwards. Most casting work runs only when both mediaRouter and sessionManager are
 * non-null; without them setVisibility always hides the menu.
 */
package com.jwplayer.ui.viewmodel;


import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.CastingMenuViewModel;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.ui.ComponentUtils;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.state.ConnectionState;
import com.longtailvideo.jwplayer.player.PlayerConfig2;
import com.longtailvideo.jwplayer.player.StateProvider;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.util.ClassAvailability;
import com.longtailvideo.jwplayer.util.OptionalModule;
import app.gms.MultiCallbackAdapter;
import ui.RouteCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CastingMenu extends ControlsViewModel2 implements VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPlayListener, CastingMenuViewModel {
	public final MutableLiveData playing;
	public final MutableLiveData routes;
	public final MutableLiveData selectedRoute;
	public final MutableLiveData connectionState;
	public final PlayerControls castController;
	public StateProvider player2;
	public ControlsVisibilityManager visibilityListener;
	public MediaRouter mediaRouter;
	public MediaRouteSelector routeSelector;
	public SessionManager sessionManager;
	public RouteCallback routeCallback;
	public MultiCallbackAdapter sessionCallback;
	public PlaybackEventDispatcher playEvents;
	/**
	 * The list passed in as components; setVisibility shows or hides all of them with the menu,
	 * and release clears it, which empties the caller's list too since it is the same object.
	 */
	public ArrayList routeList;
	/**
	 * Player state recorded when the menu opens, used on close to decide whether playback resumes.
	 */
	public PlayerState playerState;
	public final PlayerConfig2 eventDispatcher;

	@Override
	public final void onIdle(IdleEvent event) {
	}

	@Override
	public final void onPlay(PlayEvent event) {
		// Playing is reported only when casting is wired up, so without a router or session
		// manager this LiveData keeps no value.
		if (this.mediaRouter != null && this.sessionManager != null) {
			this.playing.setValue(true);
		}

	}

	/**
	 * Rebuilds the list from scratch on each call rather than merging, so routes that vanished
	 * from the router drop out of the published value.
	 */
	public static void refreshRoutes(CastingMenu menu) {
		if (menu.mediaRouter != null && menu.sessionManager != null) {
			List allRoutes = menu.mediaRouter.getRoutes();
			ArrayList castRoutes = new ArrayList();
			Iterator iterator = allRoutes.iterator();

			while(iterator.hasNext()) {
				MediaRouter.RouteInfo route = (MediaRouter.RouteInfo)iterator.next();
				// Keeps each route at most once, and only routes that carry a cast device.
				if (CastDevice.getFromBundle(route.getExtras()) != null && !castRoutes.contains(route)) {
					castRoutes.add(route);
				}
			}

			menu.routes.setValue(castRoutes);
		}

	}

	public CastingMenu(ControlsDispatcher controlsDispatcher, JsPlayerControls controls, StateProvider stateProvider, ArrayList components, ControlsVisibilityManager visibilityManager, MediaRouter router, SessionManager manager, PlaybackEventDispatcher playbackEvents, PlayerConfig2 playerConfig) {
		super(controlsDispatcher);
		this.castController = controls;
		this.player2 = stateProvider;
		this.routeList = components;
		this.visibilityListener = visibilityManager;
		this.mediaRouter = router;
		this.sessionManager = manager;
		this.playEvents = playbackEvents;
		this.eventDispatcher = playerConfig;
		boolean enabled;
		OptionalModule chromecast;
		// Cast callbacks and the route selector are only created when Chromecast support is available
		castSetup: {
			chromecast = OptionalModule.CHROMECAST;
			// ClassAvailability runs only while chromecast.available is false. A true result stays
			// stored on the shared OptionalModule value.
			if (!chromecast.available) {
				enabled = ClassAvailability.isPresent(chromecast.className);
				chromecast.available = enabled;
				if (!enabled) {
					break castSetup;
				}
			}

			// These are not created when the module is missing; the session registration below
			// repeats the availability check and returns early when it fails.
			this.sessionCallback = new MultiCallbackAdapter(this, 2);
			this.routeCallback = new RouteCallback(this);
			androidx.mediarouter.media.MediaRouteSelector.Builder builder = new androidx.mediarouter.media.MediaRouteSelector.Builder();
			builder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
			this.routeSelector = builder.build();
		}

		this.playing = new MutableLiveData();
		this.routes = new MutableLiveData();
		this.selectedRoute = new MutableLiveData();
		this.connectionState = new MutableLiveData();
		this.routes.setValue(null);
		this.selectedRoute.setValue(null);
		if (this.mediaRouter != null && this.sessionManager != null) {
			if (!chromecast.available) {
				enabled = ClassAvailability.isPresent(chromecast.className);
				chromecast.available = enabled;
				if (!enabled) {
					// Returning here happens after the LiveData fields exist, so observers still
					// see null routes and selection.
					return;
				}
			}

			this.sessionManager.addSessionManagerListener(this.sessionCallback);
			Session session = this.sessionManager.getCurrentSession();
			// Passing an already connected session to onSessionStarted lets the callback handle it
			// as it would a newly started one.
			if (session != null && session.isConnected()) {
				MultiCallbackAdapter callback = this.sessionCallback;
				String sessionId = session.getSessionId();

				callback.onSessionStarted(session, sessionId);
			}

		}
	}

	@Override
	public final void setup(PlayerConfig config) {
		super.setup(config);
		this.playEvents.addListener(PlaybackEventType.IDLE, this);
		this.playEvents.addListener(PlaybackEventType.PLAY, this);
	}

	@Override
	public final void teardown() {
		super.teardown();
		this.playEvents.removeListener(PlaybackEventType.IDLE, this);
		this.playEvents.removeListener(PlaybackEventType.PLAY, this);
	}


	@Override
	public final void release() {
		super.release();
		this.player2 = null;
		this.playEvents = null;
		this.visibilityListener = null;
		this.routeList.clear();
		this.routeList = null;
		// Callbacks are removed only when casting was wired up; the references are then dropped
		// either way.
		if (this.mediaRouter != null && this.sessionManager != null) {
			this.mediaRouter.removeCallback(this.routeCallback);
			this.sessionManager.removeSessionManagerListener(this.sessionCallback);
		}

		this.mediaRouter = null;
		this.sessionManager = null;
		this.routeSelector = null;
		this.routeCallback = null;
		this.sessionCallback = null;
	}

	@Override
	public final void setVisibility(Boolean visible) {
		if (this.mediaRouter != null && this.sessionManager != null) {
			boolean shown = visible;
			if (shown) {
				if (this.mediaRouter != null && this.sessionManager != null) {
					// Route discovery callbacks are attached only while the menu is open and
					// removed on close.
					this.mediaRouter.addCallback(this.routeSelector, this.routeCallback, 1);
				}
			} else {
				this.mediaRouter.removeCallback(this.routeCallback);
			}

			super.setVisibility(shown);
			ComponentUtils.setAllVisible(this.routeList, shown);
			ConnectionState state = (ConnectionState)this.connectionState.getValue();
			PlayerControls controls = this.castController;
			// Example: opened while PLAYING and not CONNECTED, the player is paused and PLAYING is
			// recorded; closing then sees PLAYING, clears it and calls play. Opened while PAUSED,
			// nothing resumes on close.
			if (shown) {
				this.playerState = this.player2.getPlayerState();
				if (this.player2.getPlayerState() == PlayerState.PLAYING && state != ConnectionState.CONNECTED) {
					controls.pause();
				}
			}

			// Closing calls play whenever the state recorded on opening was PLAYING, including
			// when a connected session kept it from pausing.
			if (!shown && this.playerState == PlayerState.PLAYING) {
				this.playerState = null;
				controls.play();
			}

			// Sets the visibility manager's hovered flag to the menu's shown state.
			this.visibilityListener.setHovered(shown);
		} else {
			// Without a router or session manager the menu and its components are forced hidden
			// whatever value was passed.
			super.setVisibility(false);
			ComponentUtils.setAllVisible(this.routeList, false);
			this.visibilityListener.setHovered(false);
		}

	}
}
