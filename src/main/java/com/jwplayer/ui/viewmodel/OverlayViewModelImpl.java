/*
 * Keeps the title, description and image overlay in step with the player. setup reads the display
 * flags from the config, seeds empty text and registers for playlist, playback, setup, ad,
 * fullscreen and cast events, and teardown removes the same nine registrations. Playlist items
 * fill the text and image LiveData, while the other events decide through setVisibility whether
 * the overlay is shown. During play, buffer and before-play the overlay stays up only for
 * media-track-only playback or while casting. Ready shows it unless hideUntilReady is set, and
 * completion or a setup error hides it.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.OverlayViewModel;

import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.CastEventType;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SetupEventType;
import com.longtailvideo.jwplayer.playback.PlaybackController;

public final class OverlayViewModelImpl extends ControlsViewModel2 implements AdvertisingEvents.OnBeforePlayListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnSetupErrorListener, OverlayViewModel {
    /**
     * These dispatcher fields are assigned outside the constructor, but setup and teardown call
     * them directly, so each must be set before setup runs.
     */
    public AdEventDispatcher adDispatcher;
    public CastDispatcher castDispatcher;
    /**
     * Holds the last cast state reported by onCast, and is ORed into every play, buffer and
     * before-play visibility decision.
     */
    public boolean casting;
    public PlayerController playerController;
    public PlaybackEventDispatcher playbackDispatcher;
    /**
     * Comes from hideOverlayOnReady in setup, with null read as false, and onReady shows the
     * overlay only when this is false.
     */
    public boolean hideUntilReady;

    public MutableLiveData description;
    public MutableLiveData descriptionVisible;
    public MutableLiveData imageUrl;
    public FullscreenEventDispatcher fullscreenDispatcher;
    public PlaylistEventDispatcher playlistDispatcher;
    public PlayerSetupEventDispatcher setupDispatcher;

    public MutableLiveData title;

    public MutableLiveData titleVisible;

    public OverlayViewModelImpl(ControlsDispatcher controlsDispatcher) {
        super(controlsDispatcher);
    }

    @Override
    public final void onBeforePlay(BeforePlayEvent event) {
        // The overlay stays visible only for media-track-only playback or while casting, and is
        // hidden otherwise as playback starts.
        setVisibility(Boolean.valueOf(((PlaybackController) this.playerController.playbackController).isMediaTrackOnly() || this.casting));
    }

    @Override
    public final void onCast(CastEvent castEvent) {
        // When a cast session ends while the player is paused, the overlay is forced visible
        // instead of the usual media-track-or-casting rule being applied.
        if (this.casting && !castEvent.isActive() && this.playerController.playerModel.state == PlayerState.PAUSED) {
            setVisibility(Boolean.valueOf(true));
            this.casting = castEvent.isActive();
            return;
        }
        // casting is updated before the rule below, so the new cast state is what decides
        // visibility.
        this.casting = castEvent.isActive();
        setVisibility(Boolean.valueOf(((PlaybackController) this.playerController.playbackController).isMediaTrackOnly() || this.casting));
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        PlaylistItem playlistItem = playlistItemEvent.getPlaylistItem();
        // A missing title, description or thumbnail becomes an empty string, so these LiveData
        // never receive null from a playlist item.
        String str = playlistItem.title;
        if (str == null) {
            str = "";
        }
        String str2 = playlistItem.description;
        if (str2 == null) {
            str2 = "";
        }
        String str3 = playlistItem.thumbnailPath;
        if (str3 == null) {
            str3 = "";
        }
        this.title.setValue(str);
        this.description.setValue(str2);
        // Protocol-relative image URLs are loaded over HTTPS
        this.imageUrl.setValue(str3.startsWith("//") ? "https:".concat(str3) : str3);
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);
        // hideOverlayOnReady defaults to false, and displayTitle and displayDescription default to
        // true, whenever the config leaves them null.
        Boolean bool = playerConfig.hideOverlayOnReady;
        boolean z = false;
        if (bool != null) {
            z = bool.booleanValue();
        }
        this.hideUntilReady = z;
        // The text fields are cleared so nothing stale is shown before the first playlist item
        // event fills them.
        this.title.setValue("");
        this.description.setValue("");
        this.imageUrl.setValue("");
        MutableLiveData mutableLiveData = this.titleVisible;
        Boolean bool2 = playerConfig.displayTitle;
        boolean z2 = true;
        mutableLiveData.setValue(Boolean.valueOf(bool2 != null ? bool2.booleanValue() : true));
        MutableLiveData mutableLiveData2 = this.descriptionVisible;
        Boolean bool3 = playerConfig.displayDescription;
        if (bool3 != null) {
            z2 = bool3.booleanValue();
        }
        mutableLiveData2.setValue(Boolean.valueOf(z2));
        // These registrations mirror the removals in teardown one for one, so a listener added
        // here needs a matching removal there.
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playbackDispatcher.addListener(PlaybackEventType.PLAY, this);
        this.playbackDispatcher.addListener(PlaybackEventType.BUFFER, this);
        this.setupDispatcher.addListener(SetupEventType.READY, this);
        this.setupDispatcher.addListener(SetupEventType.SETUP_ERROR, this);
        this.adDispatcher.addListener(AdEventType.BEFORE_PLAY, this);
        this.fullscreenDispatcher.addListener(FullscreenEventType.FULLSCREEN, this);
        this.castDispatcher.addListener(CastEventType.CAST, this);
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        setVisibility(Boolean.valueOf(!this.hideUntilReady));
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.playbackDispatcher.removeListener(PlaybackEventType.PLAY, this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.setupDispatcher.removeListener(SetupEventType.READY, this);
        this.setupDispatcher.removeListener(SetupEventType.SETUP_ERROR, this);
        this.adDispatcher.removeListener(AdEventType.BEFORE_PLAY, this);
        this.playbackDispatcher.removeListener(PlaybackEventType.BUFFER, this);
        this.fullscreenDispatcher.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.castDispatcher.removeListener(CastEventType.CAST, this);
    }

    @Override
    public final void release() {
        // Only references are dropped here, so teardown must already have run, since it calls
        // removeListener on these same dispatchers.
        super.release();
        this.playbackDispatcher = null;
        this.playlistDispatcher = null;
        this.adDispatcher = null;
        this.setupDispatcher = null;
        this.fullscreenDispatcher = null;
        this.castDispatcher = null;
        this.playerController = null;
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        // The end of the playlist hides the overlay regardless of casting or media-track-only
        // playback.
        setVisibility(Boolean.valueOf(false));
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        setVisibility(Boolean.valueOf(((PlaybackController) this.playerController.playbackController).isMediaTrackOnly() || this.casting));
    }

    @Override
    public final void onBuffer(BufferEvent bufferEvent) {
        setVisibility(Boolean.valueOf(((PlaybackController) this.playerController.playbackController).isMediaTrackOnly() || this.casting));
    }

    @Override
    public final void onSetupError(SetupErrorEvent setupErrorEvent) {
        // A setup failure hides the overlay whatever the cast or media state.
        setVisibility(Boolean.valueOf(false));
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Entering fullscreen hides the title and description and leaving shows them, replacing
        // the values that setup took from displayTitle and displayDescription.
        this.titleVisible.setValue(Boolean.valueOf(!fullscreenEvent.getFullscreen()));
        this.descriptionVisible.setValue(Boolean.valueOf(!fullscreenEvent.getFullscreen()));
    }
}
