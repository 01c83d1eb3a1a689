/*
 * Decides when to show the "next up" card and what it shows. It tracks the playlist, the current
 * index and an optional related list of upcoming items, and picks the next item when each playlist
 * item loads. On every time event it compares the position against a trigger point taken from an
 * offset or a percentage of the duration. The card is hidden on seek, error, ad playback, ad-break
 * start and when no time remains. A fresh time listener is registered on each playlist item, and
 * the related-feed controller is notified when the card appears for an upcoming item.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.NextUpViewModel;
import com.jwplayer.ui.AdPlayingListener;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ViewableEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;
import com.longtailvideo.jwplayer.event.types.ViewableEventType;
import com.longtailvideo.jwplayer.player.commands.PlaylistCommands;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.related.events.RelatedItemEvent;
import com.longtailvideo.jwplayer.related.events.RelatedListEvent;

import java.util.List;

public final class NextUpViewModelImpl extends ControlsViewModel2 implements VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnViewableListener, VideoPlayerEvents.OnErrorListener, NextUpViewModel, RelatedFeedController.RelatedFeedListener, AdPlayingListener, VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnPlaylistListener, AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnAdBreakEndListener {
    public PlaylistItem nextItem;
    /**
     * Percentage of the duration at which the card appears; 0 means the fixed offset is used
     * instead.
     */
    public int nextUpThreshold;
    /**
     * Offset in seconds. A negative value counts back from the end: the default -10 means 10
     * seconds before the item ends.
     */
    public int nextUpOffset;
    public int remainingTime;
    public MutableLiveData<String> nextUpTitle;
    public MutableLiveData<String> nextUpThumbnail;
    public MutableLiveData<Integer> countdownSeconds;
    public double position;
    public double duration;
    public int currentIndex;
    /**
     * True when currentIndex refers to upcomingItems rather than playlist. A new playlist event or
     * a setup resets it to false.
     */
    public boolean usingUpcoming;
    public boolean adPlaying;
    public boolean adBreakActive;
    /**
     * Last viewability reported by the player; it is passed along when the card is reported as
     * shown.
     */
    public boolean viewable;
    public boolean disabled;
    public List<PlaylistItem> playlist;
    public List<PlaylistItem> upcomingItems;
    public PlaylistCommands playlistItemsSource;
    public RelatedFeedController playlistSource;
    public JsPlayerControls playerConfigHolder;
    public PlaylistEventDispatcher playlistEmitter;
    public SeekEventDispatcher seekEmitter;
    public ViewableEventDispatcher viewableEmitter;
    public PlaybackEventDispatcher errorEmitter;
    public AdEventDispatcher adBreakEmitter;

    public NextUpViewModelImpl(ControlsDispatcher controlsDispatcher) {
        super(controlsDispatcher);
    }

    @Override
    public final void setup(PlayerConfig playerConfig) {
        super.setup(playerConfig);

        this.usingUpcoming = false;

        this.playlistSource.listeners.add(this);

        Integer offsetSetting = playerConfig.nextUpOffsetTime;
        this.nextUpOffset = offsetSetting == null ? -10 : offsetSetting.intValue();

        Integer thresholdSetting = playerConfig.nextUpOffsetPercentage;
        this.nextUpThreshold = thresholdSetting != null ? thresholdSetting.intValue() : 0;

        this.playlistEmitter.addListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEmitter.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.errorEmitter.addListener(PlaybackEventType.ERROR, this);
        // The TIME listener is not added here; onPlaylistItem registers it, so time updates begin
        // only once an item loads.
        this.seekEmitter.addListener(SeekEventType.SEEK, this);
        this.viewableEmitter.addListener(ViewableEventType.VIEWABLE, this);

        this.adBreakEmitter.addListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEmitter.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void teardown() {
        super.teardown();

        this.playlistSource.listeners.remove(this);

        this.playlistEmitter.removeListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEmitter.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.seekEmitter.removeListener(SeekEventType.SEEK, this);
        // This also removes the TIME listener that onPlaylistItem added.
        this.seekEmitter.removeListener(SeekEventType.TIME, this);
        this.viewableEmitter.removeListener(ViewableEventType.VIEWABLE, this);
        this.errorEmitter.removeListener(PlaybackEventType.ERROR, this);
        this.adBreakEmitter.removeListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEmitter.removeListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEmitter = null;
        this.seekEmitter = null;
        this.viewableEmitter = null;
        this.playlistItemsSource = null;
        this.playlistSource = null;
        this.playerConfigHolder = null;
        this.errorEmitter = null;
        this.adBreakEmitter = null;
    }

    /**
     * Returns a one-element view of the active list at currentIndex, which must be less than that
     * list's size or subList throws.
     */
    public final List<PlaylistItem> currentItems() {
        if (this.usingUpcoming) {
            return this.upcomingItems.subList(this.currentIndex, this.currentIndex + 1);
        }
        return this.playlist.subList(this.currentIndex, this.currentIndex + 1);
    }

    public final void updateNextUp(double currentPosition) {
        if (this.nextItem != null) {
            if (!this.disabled) {
                boolean shouldShow = false;
                // A negative duration is treated as unknown, and the card never shows without a
                // known duration.
                boolean hasDuration = !(this.duration < 0.0d);
                if (hasDuration && this.nextUpThreshold != 0) {
                    // Overwrites the configured offset on each call while the duration is known.
                    // For example, a 200-second item with threshold 90 gives (200*90)/100 = 180,
                    // so the card appears from 180 seconds onward.
                    this.nextUpOffset = (((int) this.duration) * this.nextUpThreshold) / 100;
                }
                // A positive offset counts from the start, otherwise from the end of the item.
                int offset = this.nextUpOffset;
                if (offset > 0) {
                    if (currentPosition >= ((double) offset)) {
                        shouldShow = true;
                    }
                } else if (currentPosition >= ((double) offset) + this.duration) {
                    shouldShow = true;
                }
                if (hasDuration && shouldShow) {
                    shouldShow = true;
                } else {
                    shouldShow = false;
                }
                // Truncates toward zero: duration 120 and position 119.6 give 0, which keeps the
                // card hidden even when the trigger point is reached.
                this.remainingTime = (int) (this.duration - currentPosition);
                // Visibility changes only when the computed state differs from the current one.
                // While an ad is playing, nothing changes.
                if (!this.adPlaying && shouldShow != ((Boolean) this.visibleData.getValue()).booleanValue()) {
                    // Even when the trigger is reached, the card stays hidden if no whole second
                    // remains or an ad break is active.
                    setVisibility(Boolean.valueOf(shouldShow && this.remainingTime != 0 && !this.adBreakActive));
                    if (shouldShow && this.usingUpcoming) {
                        // The feed is told that the card was shown only for upcoming items and
                        // only on the hidden-to-shown change.
                        this.playlistSource.sendFeedShown("time", "nextup", this.currentIndex, currentItems(), this.viewable, this.remainingTime);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        // getValue() is unboxed directly, so visibleData must already hold a value before any
        // error arrives.
        if (((Boolean) this.visibleData.getValue()).booleanValue()) {
            setVisibility(Boolean.valueOf(false));
        }
    }

    @Override
    public final void onSeek(SeekEvent seekEvent) {
        setVisibility(Boolean.valueOf(false));
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        this.duration = timeEvent.c;
        this.position = timeEvent.b;
        updateNextUp(this.position);

        // Uses the same truncation as remainingTime, so the countdown reaches 0 during the final
        // partial second.
        int remaining = (int) (this.duration - this.position);
        this.countdownSeconds.setValue(remaining);

        if (remaining == 0) {
            setVisibility(Boolean.valueOf(false));
        }
    }

    @Override
    public final void onAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;

        // Once the ad ends, the card is re-evaluated at the last known position instead of staying
        // hidden.
        if (adPlaying) {
            setVisibility(Boolean.valueOf(false));
        } else {
            updateNextUp(this.position);
        }
    }

    @Override
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        this.usingUpcoming = false;
        // This stores the list that onPlaylistItem indexes into, so a playlist event must arrive
        // before the first item event.
        this.playlist = playlistEvent.b;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        this.adBreakActive = true;
        setVisibility(Boolean.valueOf(false));
    }

    @Override
    public final void onViewable(ViewableEvent viewableEvent) {
        this.viewable = viewableEvent.b;
    }

    @Override
    public final void onItemChanged(RelatedItemEvent event) {
        PlaylistItem playlistItem = event.item;
        this.nextUpThumbnail.setValue(playlistItem == null ? null : playlistItem.thumbnailPath);
        this.nextUpTitle.setValue(playlistItem == null ? null : playlistItem.title);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        this.adBreakActive = false;
        // Re-evaluating at once lets the card reappear after the break without waiting for the
        // next time event.
        updateNextUp(this.position);
    }

    @Override
    public final void onListLoaded(RelatedListEvent event) {
        this.usingUpcoming = true;
        this.upcomingItems = event.items;

        // For an empty list, currentIndex and nextItem keep their previous values while
        // usingUpcoming still switches to true.
        if (this.upcomingItems.size() > 0) {
            this.currentIndex = 0;
            this.nextItem = this.upcomingItems.get(0);
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // Removing before adding keeps a single TIME subscription however many items load.
        this.seekEmitter.removeListener(SeekEventType.TIME, this);
        this.seekEmitter.addListener(SeekEventType.TIME, this);

        setVisibility(Boolean.valueOf(false));
        // The next item follows the loaded one. In a three-item playlist, loading index 2 gives
        // currentIndex 3, which equals the size, so nextItem becomes null.
        this.currentIndex = playlistItemEvent.b + 1;
        this.nextItem = this.currentIndex == this.playlist.size() ? null : this.playlist.get(this.currentIndex);

        // When the playlist is exhausted, the same index is looked up in upcomingItems and gives
        // null if it is out of range there too.
        if (this.nextItem == null && this.upcomingItems != null && this.upcomingItems.size() > 0) {
            this.nextItem = this.currentIndex >= this.upcomingItems.size() ? null : this.upcomingItems.get(this.currentIndex);
        }

        this.nextUpThumbnail.setValue(this.nextItem == null ? null : this.nextItem.thumbnailPath);
        this.nextUpTitle.setValue(this.nextItem != null ? this.nextItem.title : null);
    }
}
