/*
 * Runs the playlist and related-feed overlay. It exposes the playlist, feed items, current index,
 * next-up title and countdown text as LiveData, listens to playlist, viewable, fullscreen and play
 * events, and registers with the related feed controller for list and item updates. When a
 * playlist completes with related config and feed items, onPlaylistComplete uses the onComplete
 * mode to pick next-up, a countdown, immediate play of the first feed item or a plain overlay.
 * setVisibility ties the overlay to the other controls and to playback, pausing on show and
 * resuming on hide.
 */
package com.jwplayer.ui.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.PlaylistViewModel;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.ui.ComponentUtils;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;

import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.StateProvider;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ViewableEventDispatcher;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.ViewableEventType;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import com.longtailvideo.jwplayer.localization.StringResources;
import com.longtailvideo.jwplayer.player.PlayerApi;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.related.RelatedPayloadBuilder;
import com.longtailvideo.jwplayer.related.events.RelatedItemEvent;
import com.longtailvideo.jwplayer.related.events.RelatedListEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistViewModel2 extends ControlsViewModel2 implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnViewableListener, PlaylistViewModel, RelatedFeedController.RelatedListFeedListener {
    public StringResources stringResources;
    public PlaylistEventDispatcher playlistDispatcher;
    public ViewableEventDispatcher viewableDispatcher;
    public PlaybackEventDispatcher playbackDispatcher;
    public FullscreenEventDispatcher fullscreenDispatcher;
    public PlayerController playerController;
    public RelatedFeedController relatedFeed;

    /**
     * Stays null until a playlist completion with related config decides it; in setVisibility null
     * and false both let the controls follow the overlay, while true keeps them hidden.
     */
    public Boolean autoAdvance = null;
    public final MutableLiveData listLoaded = new MutableLiveData();
    public final MutableLiveData fullscreen = new MutableLiveData();
    public final MutableLiveData countdownVisible = new MutableLiveData();
    public final MutableLiveData displayText = new MutableLiveData();
    public final MutableLiveData nextTitle = new MutableLiveData();
    public final MutableLiveData showNextUp = new MutableLiveData(Boolean.FALSE);
    /**
     * Seconds passed to sendFeedShown and loadItem; onPlaylistComplete sets this to the autoplay
     * timer when auto-advancing, and to 0 otherwise.
     */
    public int countdownSeconds = 0;
    public String primaryText;
    public String countdownFormat;
    /**
     * Holds the player state recorded when the overlay is shown; setVisibility resumes playback on
     * hide only if this was PLAYING.
     */
    public PlayerState playerState;
    /**
     * Bound to the main looper; hideCountdown, onPlaylistComplete and release each remove
     * countdownRunnable from it.
     */
    public final Handler handler;
    public final com.bumptech.glide.c_2 countdownRunnable = new com.bumptech.glide.c_2(this, 20);
    public PlayerApi playerApi;
    public StateProvider stateProvider;
    /**
     * These are the other UI components whose visibility setVisibility switches along with the
     * overlay.
     */
    public final ArrayList controls;
    public boolean viewable = false;
    /**
     * Items reported as shown in the feed click and feed shown reports; setup replaces it with an
     * empty list.
     */
    public ArrayList shownItems = new ArrayList();
    public final MutableLiveData playlistItems = new MutableLiveData();
    public final MutableLiveData feedItems = new MutableLiveData();
    public final MutableLiveData currentIndex = new MutableLiveData();
    public int autoAdvanceSeconds = 0;

    public final PlayerControls playerControls;

    public PlaylistViewModel2(AndroidStringResources androidStringResources, ControlsDispatcher controlsDispatcher, PlaylistEventDispatcher playlistEventDispatcher, ViewableEventDispatcher viewableEventDispatcher, PlaybackEventDispatcher playbackEventDispatcher, FullscreenEventDispatcher fullscreenEventDispatcher, PlayerController playerController, PlaylistCommands playlistCommands, StateProvider stateProvider, ArrayList arrayList, RelatedFeedController relatedFeedController, JsPlayerControls jsPlayerControls) {
        super(controlsDispatcher);
        this.stringResources = androidStringResources;
        this.playlistDispatcher = playlistEventDispatcher;
        this.viewableDispatcher = viewableEventDispatcher;
        this.playbackDispatcher = playbackEventDispatcher;
        this.fullscreenDispatcher = fullscreenEventDispatcher;
        this.playerController = playerController;
        // The playlist commands are kept as playerApi, which plays entries of the player's own
        // playlist by index.
        this.playerApi = playlistCommands;
        this.stateProvider = stateProvider;
        this.controls = arrayList;
        this.relatedFeed = relatedFeedController;
        this.handler = new Handler(Looper.getMainLooper());
        this.playerControls = jsPlayerControls;
    }

    /**
     * Besides hiding the countdown, this restores the primary text, but only when the related feed
     * has a config.
     */
    public final void hideCountdown() {
        this.countdownVisible.setValue(Boolean.valueOf(false));
        this.handler.removeCallbacks(this.countdownRunnable);
        if (this.relatedFeed.relatedConfig != null) {
            this.displayText.setValue(this.primaryText);
        }
    }

    public final void hideOverlay(String str) {
        // visibleData must already hold a non-null Boolean, since it is unboxed directly; nothing
        // is reported when the overlay is already hidden.
        if (((Boolean) this.visibleData.getValue()).booleanValue()) {
            setVisibility(Boolean.valueOf(false));
            this.relatedFeed.sendFeedVisibility(str, false);
        }
    }

    public final void playItem(int i) {
        // feedItems must be non-null and i must be a valid index into it.
        PlaylistItem playlistItem = (PlaylistItem) ((List) this.feedItems.getValue()).get(i);
        // The click is reported before the overlay hides and the item loads, using the current
        // viewability and the items shown so far.
        this.relatedFeed.sendFeedClick("overlay", 0, this.shownItems, playlistItem, this.viewable);
        hideOverlay("play");
        this.playerControls.loadItem(playlistItem, i, this.countdownSeconds);
    }

    public final void playListItem(int i) {
        // Before a related list has loaded, the index refers to the player's own playlist; after
        // that, it refers to the feed items.
        if (!(boolean) ((Boolean) this.listLoaded.getValue())) {
            this.playerApi.playItem(i);
            hideOverlay("play");
            return;
        }
        playItem(i);
    }

    public final void sendAutoAdvance(int i) {
        // A value of 0 reports the nextup UI and any other value reports overlay;
        // onPlaylistComplete passes its non-positive timer here, so a timer of 0 gives nextup.
        String str = i == 0 ? "nextup" : "overlay";
        RelatedFeedController relatedFeedController = this.relatedFeed;
        RelatedPayloadBuilder relatedPayloadBuilder = relatedFeedController.payloadBuilder;
        String str2 = relatedFeedController.feedUrl;
        String mode = relatedFeedController.mode;
        List list = relatedFeedController.relatedItems;
        PlaylistItem playlistItem = relatedFeedController.currentItem;
        JSONObject jSONObject = new JSONObject();
        PlaylistItemSerializer create = PlaylistItemSerializerFactory.create();
        // A JSONException is only printed, and the event is still triggered with whatever fields
        // were added before it.
        try {
            jSONObject.put("mode", mode);
            jSONObject.put("feedData", relatedFeedController.feedData);
            jSONObject.put("feedShownId", relatedFeedController.feedShownId);
            jSONObject.put("itemsShown", create.toJsonArray(list));
            jSONObject.put("ui", str);
            // target is added only when the feed has a current item.
            if (playlistItem != null) {
                jSONObject.put("target", create.toJson(playlistItem));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        relatedPayloadBuilder.pluginBridge.triggerRelated("feedAutoAdvance", RelatedPayloadBuilder.buildPayload(str2, jSONObject));
    }

    public final void showOverlay(String str, String str2) {
        // The visibility and shown events are sent even when the overlay was already visible.
        if (!((Boolean) this.visibleData.getValue()).booleanValue()) {
            setVisibility(Boolean.valueOf(true));
        }
        RelatedFeedController relatedFeedController = this.relatedFeed;
        relatedFeedController.sendFeedVisibility(str, true);
        relatedFeedController.sendFeedShown(str2, "overlay", 0, this.shownItems, this.viewable, this.countdownSeconds);
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        this.fullscreen.setValue(fullscreenEvent.getFullscreen());
    }

    @Override
    public final void onItemChanged(RelatedItemEvent relatedItemEvent) {
        this.nextTitle.setValue(relatedItemEvent.item.title);
    }

    @Override
    public final void onRelatedListReady(RelatedListEvent relatedListEvent) {
        this.feedItems.setValue(relatedListEvent.items);
    }

    @Override
    public final void onListLoaded(RelatedListEvent relatedListEvent) {
        // A loaded list switches playListItem over to feed items and shows next-up; the feed items
        // and index 0 are set only when the event carries a list.
        this.listLoaded.setValue(true);
        this.showNextUp.setValue(true);
        List list = relatedListEvent.items;
        if (list != null) {
            this.feedItems.setValue(list);
            this.currentIndex.setValue(0);
        }
        RelatedConfig relatedConfig = this.relatedFeed.relatedConfig;
        if (relatedConfig != null) {
            this.autoAdvanceSeconds = relatedConfig.getAutoplayTimer();
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        hideOverlay("interaction");
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // Each new item hides the overlay, restores the primary text and cancels any countdown.
        this.currentIndex.setValue(playlistItemEvent.getIndex());
        setVisibility(Boolean.valueOf(false));
        this.displayText.setValue(this.primaryText);
        hideCountdown();
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        RelatedConfig relatedConfig = this.relatedFeed.relatedConfig;
        // Nothing happens unless there is a related config and at least one feed item.
        boolean hasItems = this.feedItems.getValue() != null && ((List) this.feedItems.getValue()).size() > 0;
        if (relatedConfig != null && hasItems) {
            this.listLoaded.setValue(true);
            this.currentIndex.setValue(0);
            // Modes map as follows: autoplay gives next-up and auto-advance; none, or a null mode,
            // gives next-up only; show gives auto-advance only; any other value gives neither.
            String b = relatedConfig.onComplete;
            if (b == null) {
                b = "none";
            }
            boolean nextUp = b.equals("autoplay") || b.equals("none");
            this.showNextUp.setValue(Boolean.valueOf(nextUp));
            this.autoAdvance = Boolean.valueOf(b.equals("autoplay") || b.equals("show"));
            if (nextUp) {
                // With a positive timer the countdown path runs. For example, autoplay with a
                // timer of 10 sets both seconds fields to 10, shows the countdown and formats the
                // text with 10, while none keeps them at 0 and shows the format string
                // unformatted.
                if (relatedConfig.getAutoplayTimer().intValue() > 0) {
                    int a;
                    if (this.autoAdvance.booleanValue()) {
                        a = relatedConfig.getAutoplayTimer();
                    } else {
                        a = 0;
                    }
                    this.countdownSeconds = a;
                    this.autoAdvanceSeconds = a;
                    this.countdownVisible.setValue(Boolean.valueOf(a > 0));
                    String format = this.countdownFormat;
                    a = this.countdownSeconds;
                    if (a > 0) {
                        format = String.format(format, new Object[]{Integer.valueOf(a)});
                    }
                    this.displayText.setValue(format);
                    // Pending callbacks are removed before the runnable is run at once on this
                    // thread.
                    this.handler.removeCallbacks(this.countdownRunnable);
                    this.countdownRunnable.run();
                } else {
                    // A zero or negative timer skips the countdown: auto-advance is cleared, the
                    // auto-advance event is sent, and feed item 0 plays at once, because
                    // listLoaded was set true above.
                    this.autoAdvance = Boolean.FALSE;
                    sendAutoAdvance(relatedConfig.getAutoplayTimer());
                    playListItem(0);
                }
            }
            // Only show mode, or autoplay with a positive timer, still has autoAdvance true here
            // and opens the overlay.
            if (this.autoAdvance.booleanValue()) {
                showOverlay("complete", "complete");
            }
        }
    }

    @Override
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        // A new playlist returns index handling to the player's own playlist until a related list
        // loads again.
        this.listLoaded.setValue(false);
        this.nextTitle.setValue("");
        this.playlistItems.setValue(playlistEvent.getPlaylist());
    }

    @Override
    public final void onViewable(ViewableEvent viewableEvent) {
        this.viewable = viewableEvent.getViewable();
    }

    public final void selectFeedItem(int i) {
        if (this.feedItems.getValue() != null) {
            // Indices at or past the feed size are ignored.
            if (i < ((List) this.feedItems.getValue()).size()) {
                // If no related list has loaded yet, discovery is loaded from the controller's
                // related items before the item plays.
                if (!((Boolean) this.listLoaded.getValue()).booleanValue()) {
                    RelatedFeedController relatedFeedController = this.relatedFeed;
                    relatedFeedController.loadDiscovery(relatedFeedController.relatedItems);
                }
                playItem(i);
            }
        }
    }

    @Override
    public final void setVisibility(Boolean bool) {
        ArrayList arrayList = this.controls;
        boolean controlsVisible = false;
        // Without a playlist, the overlay and all the controls are forced hidden whatever was
        // requested.
        if (this.playlistItems.getValue() != null) {
            boolean z = bool.booleanValue();
            super.setVisibility(Boolean.valueOf(z));
            // Player controls follow the overlay unless it is auto-advancing
            Boolean advance = this.autoAdvance;
            if (advance != null) {
                if (!advance.booleanValue() && z) {
                    controlsVisible = true;
                }
            } else {
                controlsVisible = z;
            }
            ComponentUtils.setAllVisible(arrayList, controlsVisible);
            PlayerControls playerControls = this.playerControls;
            // Showing records the current state and pauses. Hiding resumes only when the recorded
            // state was PLAYING and the player is not already playing, so an overlay opened while
            // paused leaves the player paused after it closes.
            if (z) {
                this.playerState = this.stateProvider.getPlayerState();
                playerControls.pause();
                return;
            }
            if (this.playerState == PlayerState.PLAYING && this.stateProvider.getPlayerState() != PlayerState.PLAYING) {
                playerControls.play();
            }
            return;
        }
        super.setVisibility(Boolean.valueOf(false));
        ComponentUtils.setAllVisible(arrayList, false);
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);
        this.primaryText = this.stringResources.getPrimaryText();
        this.countdownFormat = this.stringResources.getSecondaryText();
        // Starting from IDLE means a hide before any show never resumes playback.
        this.playerState = PlayerState.IDLE;
        this.listLoaded.setValue(Boolean.valueOf(false));
        this.countdownVisible.setValue(Boolean.valueOf(false));
        this.relatedFeed.listeners.add(this);
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playlistDispatcher.addListener(PlaylistEventType.PLAYLIST, this);
        this.viewableDispatcher.addListener(ViewableEventType.VIEWABLE, this);
        this.fullscreenDispatcher.addListener(FullscreenEventType.FULLSCREEN, this);
        this.playbackDispatcher.addListener(PlaybackEventType.PLAY, this);
        List list = playerConfig.playlist;
        int i = -1;
        // For example, a three-item config playlist without playlistIndex gives index 0, while an
        // empty or missing playlist stores null and index -1.
        if (list != null && list.size() > 0) {
            this.playlistItems.setValue(list);
            Integer num = playerConfig.playlistIndex;
            if (num != null) {
                i = num.intValue();
            } else {
                i = 0;
            }
        } else {
            this.playlistItems.setValue(null);
        }
        this.currentIndex.setValue(i);
        this.shownItems = new ArrayList();
        this.nextTitle.setValue("");
        this.showNextUp.setValue(Boolean.valueOf(false));
    }

    @Override
    public final void teardown() {
        super.teardown();
        this.relatedFeed.listeners.remove(this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST, this);
        this.playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.viewableDispatcher.removeListener(ViewableEventType.VIEWABLE, this);
        this.fullscreenDispatcher.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.playbackDispatcher.removeListener(PlaybackEventType.PLAY, this);
        // The feed list is cleared in place, so any holder of that same list sees it empty.
        if (this.feedItems.getValue() != null) {
            ((List) this.feedItems.getValue()).clear();
        }
    }

    @Override
    public final void release() {
        // teardown must already have run, since it uses the dispatchers and relatedFeed nulled
        // here.
        super.release();
        this.playlistDispatcher = null;
        this.viewableDispatcher = null;
        this.playbackDispatcher = null;
        this.fullscreenDispatcher = null;
        this.playerController = null;
        this.relatedFeed = null;
        this.playerApi = null;
        this.stateProvider = null;
        this.stringResources = null;
        // Removing the countdown callback keeps it from running after the references above are
        // nulled.
        this.handler.removeCallbacks(this.countdownRunnable);
    }
}
