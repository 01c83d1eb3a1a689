/*
 * Adapts the IMA SDK's VideoAdPlayer interface to a player created through JwPlayerConfig. loadAd
 * resolves the ad URL and builds a new player, playAd marks the ad active and starts it when the
 * lifecycle allows, and stopAd or release tear it down through resetPlayback. The player's state
 * and error events come back through onPlayerStateChanged and onError. These are turned into
 * onPlay, onResume, onPause, onEnded and onError calls on each registered IMA callback, and they
 * start or cancel a PositionTimer. Apart from progress reports, callbacks fire only while adActive
 * is true, and a lifecycle resume re-runs tryResume for an active ad.
 */
package com.jwplayer.ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.VideoSize;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnPauseListener;
import com.jwplayer.lifecycle.OnResumeListener;
import com.longtailvideo.jwplayer.listeners.PlayerStateListener;
import com.jwplayer.player.provider.UrlResolver;
import com.jwplayer.player.timer.PositionTimer;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.playback.ProviderReference;
import com.longtailvideo.jwplayer.player.JwPlayerConfig;
import com.longtailvideo.jwplayer.player.Player2;
import com.jwplayer.player.provider.ProviderSession;

import java.util.ArrayList;
import java.util.Iterator;

public class ImaVideoAdPlayer implements VideoAdPlayer, PlayerStateListener, OnResumeListener, OnPauseListener, ProviderSession {
    /**
     * Creates and releases the underlying player; its currentPlayer and currentUrl show whether
     * the player held here is still the one in use.
     */
    public final JwPlayerConfig jwPlayer;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    /**
     * Receives this object as the current provider each time playAd runs.
     */
    public final ProviderReference adController;
    public Player2 player;
    public AdMediaInfo adMediaInfo;
    public PositionTimer positionWorker;
    /**
     * Set by playAd and tryResume, cleared by loadAd and resetPlayback; gates nearly every
     * callback notification.
     */
    public boolean adActive;
    /**
     * Passed to each new PositionTimer; nothing in this class assigns it.
     */
    public ImaAdSession contentProgressSource;

    /**
     * Duplicates are kept, so a callback added twice is notified twice, and removeCallback drops
     * only its first occurrence.
     */
    public final ArrayList callbacks = new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);
    /**
     * Resolved URL of the loaded ad; empty means nothing is loaded, and pauseAd then does nothing.
     */
    public String currentUrl = "";

    /**
     * -1 means unknown; getAdProgress refreshes this, and loadAd passes it to createPlayer, so
     * after a reset the new player receives -1.
     */
    public long currentTime = -1L;
    public long duration = -1L;

    /**
     * Maps mute to player volume 0.0 or 1.0 and reports it to IMA on its 0–100 scale as 0 or 100;
     * does nothing without a player and notifies callbacks only for an active ad.
     */
    public final void setMuted(boolean muted) {
        if (this.player != null) {
            this.player.setVolume(muted?0.0F:1.0F);
            int newVolume = muted?0:100;
            if (this.adActive) {
                Iterator iterator = this.callbacks.iterator();

                while(iterator.hasNext()) {
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                    callback.onVolumeChanged(this.adMediaInfo, newVolume);
                }
            }
        }

    }

    public final PlayerController playerEvents;
    public final PlayerEventListener config;

    /**
     * Set when the latest loadAd resolved to a different URL than the previous one; the next
     * playing-ready state reports onPlay instead of onResume and clears it.
     */
    public boolean urlChanged = false;
    public final UrlResolver urlResolver;

    /**
     * Registers for pause and resume right away, so the dispatcher references this instance from
     * construction on.
     */
    public ImaVideoAdPlayer(LifecycleEventDispatcher lifecycleDispatcher, JwPlayerConfig jwPlayer, PlayerController playerEvents, PlayerEventListener config, ProviderReference JWProvider, UrlResolver urlResolver) {
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.playerEvents = playerEvents;
        this.config = config;
        this.jwPlayer = jwPlayer;

        this.adController = JWProvider;
        this.urlResolver = urlResolver;

        this.lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        this.lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public final void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.add(videoAdPlayerCallback);
    }

    @Override
    public final VideoProgressUpdate getAdProgress() {
        VideoProgressUpdate progress;
        // An active ad reports progress only once its player knows the duration; otherwise IMA
        // gets VIDEO_TIME_NOT_READY. Example: position 5000 and duration 30000 give
        // VideoProgressUpdate(5000, 30000).
        if (this.adActive && this.player != null && this.player.getDuration() != -1L) {
            this.currentTime = this.player.getCurrentPosition();
            this.duration = this.player.getDuration();
            progress = new VideoProgressUpdate(this.currentTime, this.duration);
        } else {
            progress = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        // Unlike the other notifications, progress goes to every callback whether or not the ad is
        // active.
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onAdProgress(this.adMediaInfo, (VideoProgressUpdate)progress);
        }
        return (VideoProgressUpdate)progress;
    }

    @Override
    public final int getVolume() {
        // Multiplies the player volume by 100 and truncates, so 0.5 becomes 50; reports 0 when
        // there is no player.
        return this.player != null?(int)(this.player.getVolume() * 100.0F):0;
    }

    @Override
    public final void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        String sourceUrl = adMediaInfo.getUrl();
        // The resolved URL must not be null, because equals is called on it below.
        String resolvedUrl = urlResolver.resolveUrl(sourceUrl);

        this.adMediaInfo = adMediaInfo;
        // The ad stays inactive until playAd, so the new player's early state changes send no
        // callbacks.
        this.adActive = false;
        // Compared before currentUrl is overwritten; reloading the same URL leaves urlChanged
        // false, so the start is reported as onResume.
        this.urlChanged = !resolvedUrl.equals(this.currentUrl);
        this.currentUrl = resolvedUrl;

        // Any player JwPlayerConfig still holds is released before the ad player is created.
        if (this.jwPlayer.currentPlayer != null) {
            this.jwPlayer.releasePlayer(true);
        }

        this.player = this.jwPlayer.createPlayer(this.currentUrl, false, this.currentTime, false, -1, null, 1f, null, false);

        if (this.player != null) {
            // adActive is false at this point, so applying the configured mute state fires no
            // volume callbacks.
            setMuted(config.muted);

            // Routes the new player's state and error events into onPlayerStateChanged and
            // onError.
            this.player.getEventDispatcher().addListener(this);
        }
    }

    @Override
    public final void pauseAd(AdMediaInfo adMediaInfo) {
        // A null media info keeps the one already stored.
        if (adMediaInfo != null) {
            this.adMediaInfo = adMediaInfo;
        }

        // Pauses only when a URL is loaded and it still matches the URL JwPlayerConfig is on, so a
        // player that has moved to another source is left alone.
        if (this.player != null && this.currentUrl != null && !this.currentUrl.isEmpty() && TextUtils.equals(this.currentUrl, this.jwPlayer.currentUrl)) {
            this.player.setPlayWhenReady(false);
        }

    }

    @Override
    public final void playAd(AdMediaInfo adMediaInfo) {
        // Set before tryResume, so even if tryResume declines now, a later lifecycle resume
        // retries the ad.
        this.adActive = true;
        this.adMediaInfo = adMediaInfo;
        tryResume();

        adController.setProvider(this);
    }

    @Override
    public final void release() {
        // Callbacks stay registered; only the media info, the pending URL change and the playback
        // state are cleared.
        this.adMediaInfo = null;
        this.urlChanged = false;
        resetPlayback();
    }

    @Override
    public final void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.remove(videoAdPlayerCallback);
    }

    @Override
    public final void stopAd(AdMediaInfo adMediaInfo) {
        this.adMediaInfo = adMediaInfo;
        this.resetPlayback();
    }

    @Override
    public final void onPlayerStateChanged(int playerState, boolean playWhenReady) {
        // State 2 only stops the position timer. State 3 splits on playWhenReady into start or
        // resume versus pause. State 4 stops the timer and reports the end, and other states are
        // ignored.
        switch(playerState) {
            case 2:
                if (this.positionWorker != null) {
                    this.positionWorker.cancel();
                    this.positionWorker = null;
                }
                break;
            case 3:
                if (playWhenReady) {
                    // The first start after a new URL consumes urlChanged and reports onPlay;
                    // later starts report onResume.
                    if (this.urlChanged) {
                        this.urlChanged = false;
                        if (this.adActive) {
                            Iterator iterator = this.callbacks.iterator();

                            while(iterator.hasNext()) {
                                VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                                callback.onPlay(this.adMediaInfo);
                            }

                            this.playerEvents.getClass();
                        }
                    } else if (this.adActive) {
                        Iterator iterator = this.callbacks.iterator();

                        while(iterator.hasNext()) {
                            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                            callback.onResume(this.adMediaInfo);
                        }
                    }


                    // Built on first start and reused; every pause, state 2, end or reset discards
                    // it, so the next start builds a timer bound to the current player.
                    if (this.positionWorker == null) {
                        Log.e("IMADBG", "creating position worker with mMediaPlayer = " + this.player);
                        this.positionWorker = new PositionTimer(this.player, this.contentProgressSource);
                    }

                    this.positionWorker.start();
                } else {
                    if (this.adActive) {
                        Iterator iterator = this.callbacks.iterator();

                        while(iterator.hasNext()) {
                            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                            callback.onPause(this.adMediaInfo);
                        }
                    }

                    if (this.positionWorker != null) {
                        this.positionWorker.cancel();
                        this.positionWorker = null;
                    }
                }
                break;
            case 4:
                if (this.positionWorker != null) {
                    this.positionWorker.cancel();
                    this.positionWorker = null;
                }

                if (this.adActive) {
                    Iterator iterator = this.callbacks.iterator();

                    while(iterator.hasNext()) {
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                        callback.onEnded(this.adMediaInfo);
                    }
                }
                break;
            default:
        }

    }

    @Override
    public final void onError(Exception e) {
        // The stack trace is always printed, but IMA hears about the error only for an active ad.
        e.printStackTrace();
        if (this.adActive) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                callback.onError(this.adMediaInfo);
            }
        }

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    /**
     * onPause is empty, so the ad is not paused here; resuming restarts an active ad only through
     * tryResume.
     */
    @Override
    public final void onResume() {
        if (this.adActive) {
            this.tryResume();
        }

    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        this.release();
    }

    /**
     * Releases the player only if JwPlayerConfig still holds this exact instance; if it has moved
     * on, the reference here is kept. Timing, activity and URL are reset in either case.
     */
    public final void resetPlayback() {
        if (this.positionWorker != null) {
            this.positionWorker.cancel();
            this.positionWorker = null;
        }

        if (this.player != null) {
            if (this.jwPlayer.currentPlayer == this.player) {
                this.jwPlayer.releasePlayer(true);
                this.player = null;
            }
        }

        // Reset to -1 so the next loadAd starts its player from an unknown position.
        this.currentTime = -1L;
        this.duration = -1L;

        this.adActive = false;
        this.currentUrl = "";
    }

    public final void tryResume() {
        // Requires a non-null lifecycle that is either RESUMED or has adClientEnabled set;
        // otherwise nothing changes and a later onResume retries for an active ad.
        if (this.lifecycleDispatcher.getLifecycle() != null && (this.lifecycleDispatcher.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED || this.config.adClientEnabled)) {
            this.adActive = true;
            if (this.player != null) {
                this.player.setPlayWhenReady(true);
            }
        }
    }
}
