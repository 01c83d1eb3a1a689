/*
 * Runs an IMA stream ad session. setupAdsLoader builds the SDK settings, a stream display
 * container around the stream player, and the AdsLoader. When the loader delivers a StreamManager,
 * that manager is started with this object listening for its events and errors. onAdEvent drops
 * repeated play-state events, tracks adStarted, works out a pre, mid or post position for break
 * events from the latest time event and the cue points, and forwards each event through the
 * DaiAdPositioner to its ad listener. Lifecycle pause and resume become synthetic PAUSED and
 * RESUMED events while an ad has started. release, also run on destroy, frees the SDK objects and
 * removes every listener the constructor added.
 */
package com.jwplayer.ads.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.adapters.MultiCallbackAdapter;
import imaevents.SyntheticAdEvent;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyListener;
import com.jwplayer.lifecycle.OnPauseListener;
import com.jwplayer.lifecycle.OnResumeListener;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.longtailvideo.jwplayer.adevents.AdEventListener;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.event.types.SeekEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ImaAdsManager implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener, OnDestroyListener, OnResumeListener, OnPauseListener, VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener {
    /**
     * Registered as VIDEO_CONTROLS friendly obstructions on the display container; null means
     * none.
     */
    public final List overlayViews;
    public final PlayerController playerEvents;
    public final ListenerRegistry2 playlistEmitter;
    public final ListenerRegistry2 timeEmitter;
    public final ListenerRegistry2 firstFrameEmitter;
    public final ViewGroup adContainer;
    public final ImaSdkFactory sdkFactory;
    public final Context context;
    /**
     * Receives every forwarded event. Its started flag gates progress reports, and clickedThrough
     * carries a click into the next pause and resume reasons.
     */
    public final DaiAdPositioner eventSink;
    /**
     * When set, onAdError completes it with a DaiStreamRequest built from -1, lastUrl and false,
     * then clears it so it fires only once; nothing in this class assigns it.
     */
    public DaiRequestFinisher pendingCallback;
    public String lastUrl;
    public ImaSdkSettings sdkSettings;
    public StreamManager streamManager;
    public AdsLoader adsLoader;
    public StreamDisplayContainer displayContainer;
    public final DaiVideoStreamPlayer videoStreamPlayer;
    /**
     * Set and cleared by ordinals 23 and 24 in onAdEvent and cleared by release; lifecycle pause
     * and resume act only while it is true.
     */
    public boolean adStarted = false;
    private final LifecycleEventDispatcher lifecycleDispatcher;
    
    /**
     * Last event handled other than AD_PROGRESS, used to drop repeated play-state events.
     */
    public AdEvent lastAdEvent = null;
    /**
     * Latest player time, used to place an ad break among the cue points.
     */
    public TimeEvent lastTimeEvent;

    @Override
    public final void onFirstFrame(com.jwplayer.pub.api.events.FirstFrameEvent event) {
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
    }

    /**
     * The synthetic RESUMED passes through onAdEvent's filter. If the last handled event was
     * STARTED or RESUMED, it is dropped there, but started is still set to true on the next line.
     */
    @Override
    public final void onResume() {
        if (this.eventSink != null && this.adStarted) {
            this.videoStreamPlayer.playerControls.resumePlayback();
            this.videoStreamPlayer.player.setPlayWhenReady(true);
            this.onAdEvent(new SyntheticAdEvent(this, AdEvent.AdEventType.RESUMED));
            this.eventSink.started = true;
        }
    }

    /**
     * started is cleared before the synthetic PAUSED, whose pause reason then comes from
     * clickedThrough; the player itself is not paused here.
     */
    @Override
    public final void onPause() {
        if (this.eventSink != null && this.adStarted) {
            this.eventSink.started = false;
            this.onAdEvent(new SyntheticAdEvent(this, AdEvent.AdEventType.PAUSED));
        }
    }

    /**
     * setupAdsLoader runs before eventSink and lifecycleDispatcher are assigned; it uses only the
     * settings, factory, context, container, stream player and overlay views set above it.
     */
    public ImaAdsManager(Context context, LifecycleEventDispatcher lifecycleDispatcher, DaiVideoStreamPlayer videoStreamPlayer, MultiCallbackAdapter multiCallbackAdapter, PlayerController playerEvents, ListenerRegistry2 firstFrameEmitter, ListenerRegistry2 playlistEmitter, ListenerRegistry2 timeEmitter, ViewGroup adContainer, List overlayViews, ImaSdkSettings sdkSettings, DaiAdPositioner eventSink, ImaSdkFactory imaFactory) {
        this.context = context;
        this.playerEvents = playerEvents;
        this.firstFrameEmitter = firstFrameEmitter;
        this.playlistEmitter = playlistEmitter;
        this.timeEmitter = timeEmitter;
        this.adContainer = adContainer;
        this.sdkSettings = sdkSettings;
        this.sdkFactory = imaFactory;
        this.videoStreamPlayer = videoStreamPlayer;
        this.overlayViews = overlayViews;
        this.setupAdsLoader();
        this.eventSink = eventSink;
        this.lifecycleDispatcher = lifecycleDispatcher;
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        playlistEmitter.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        firstFrameEmitter.addListener(PlaybackEventType.FIRST_FRAME, this);
        timeEmitter.addListener(SeekEventType.TIME, this);
    }

    public final void setupAdsLoader() {
        // Language is the device locale lowercased, so en_US becomes en_us. The second check fills
        // it in on caller-supplied settings that lack one.
        if (this.sdkSettings == null) {
            this.sdkSettings = this.sdkFactory.createImaSdkSettings();
            this.sdkSettings.setLanguage(this.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        if (this.sdkSettings.getLanguage() == null || this.sdkSettings.getLanguage().isEmpty()) {
            this.sdkSettings.setLanguage(this.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        // Overrides any player type on caller-supplied settings.
        this.sdkSettings.setPlayerType("DAISamplePlayer");
        // The container is needed first, because the loader is created from it.
        this.displayContainer = ImaSdkFactory.createStreamDisplayContainer(this.adContainer, this.videoStreamPlayer);
        if (this.overlayViews != null) {
            Iterator iterator = this.overlayViews.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                this.displayContainer.registerFriendlyObstruction(this.sdkFactory.createFriendlyObstruction(view, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
            }
        }

        this.adsLoader = this.sdkFactory.createAdsLoader(this.context, this.sdkSettings, this.displayContainer);
    }

    /**
     * The loader and stream manager are nulled, so a second call skips them, while the listener
     * removals run every time. contentComplete is signalled before the loader's listeners are
     * removed.
     */
    public final void release() {
        this.adStarted = false;
        if (this.adsLoader != null) {
            this.adsLoader.contentComplete();
            this.adsLoader.removeAdErrorListener(this);
            this.adsLoader.removeAdsLoadedListener(this);
            this.adsLoader.release();
            this.adsLoader = null;
        }

        if (this.streamManager != null) {
            this.streamManager.destroy();
            this.streamManager = null;
        }
        this.playlistEmitter.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.firstFrameEmitter.removeListener(PlaybackEventType.FIRST_FRAME, this);
        this.timeEmitter.removeListener(SeekEventType.TIME, this);
        this.lifecycleDispatcher.removeObserver(LifecycleEvent.ON_RESUME, this);
        this.lifecycleDispatcher.removeObserver(LifecycleEvent.ON_PAUSE, this);
        this.lifecycleDispatcher.removeObserver(LifecycleEvent.ON_DESTROY, this);
        // Detaches the stream player from its own event bus.
        this.videoStreamPlayer.eventBus.removeListener(this.videoStreamPlayer);
        lastAdEvent = null;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // The error reaches eventSink whether or not a request is pending.
        this.eventSink.sendError(adErrorEvent);
        adErrorEvent.getError().getMessage();
        if (this.pendingCallback != null) {
            this.pendingCallback.onRequestFinished(new DaiStreamRequest(-1, this.lastUrl, false));
            this.pendingCallback = null;
        }
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        VideoProgressUpdate videoProgressInfo = this.displayContainer.getVideoStreamPlayer().getContentProgress();
        // Only PAUSED, RESUMED and STARTED are filtered, and only after a previous event exists. A
        // repeat of the same type is dropped, and STARTED or RESUMED after STARTED or RESUMED is
        // dropped. Example: PAUSED after PAUSED and RESUMED after STARTED are dropped, while
        // PAUSED after RESUMED passes.
        if (lastAdEvent != null
                && (adEvent.getType() == AdEvent.AdEventType.PAUSED || adEvent.getType() == AdEvent.AdEventType.RESUMED || adEvent.getType() == AdEvent.AdEventType.STARTED)) {
            if (adEvent.getType() ==  lastAdEvent.getType()) {
                return;
            }
            if ((adEvent.getType() == AdEvent.AdEventType.STARTED || adEvent.getType() == AdEvent.AdEventType.RESUMED)
                    && (lastAdEvent.getType() == AdEvent.AdEventType.STARTED || lastAdEvent.getType() == AdEvent.AdEventType.RESUMED)) {
                return;
            }
        }

        // Cases are ordinals of AdEvent.AdEventType
        switch(adEvent.getType().ordinal()) {
            // Ordinal 2 records a click-through pause reason on the player controller; 23 and 24
            // set and clear adStarted.
            case 2:
                this.playerEvents.pauseReason = PauseReason.CLICK_THROUGH;
                break;
            case 23:
                adStarted = true;
                break;
            case 24:
                adStarted = false;
                break;
            default:
        }

        HashMap adPayload = null;
        // Built only for events without an Ad once a time event has arrived, using whole seconds.
        // No cue points gives pre. Otherwise the first cue whose truncated start–end range
        // contains the current second is chosen: a start of 0 gives pre, a start within the last
        // cue's range gives post, and anything else gives mid. No matching cue leaves the payload
        // null. Example: time 125.7 gives 125, and a cue at 120000–150000 ms matches as 120–150;
        // if it is not the last cue, the result is mid.
        if (adEvent.getAd() == null && lastTimeEvent != null) {
            List cuePoints = streamManager.getCuePoints();
            adPayload = new HashMap();
            if (cuePoints.isEmpty()) {
                adPayload.put("adposition", "pre");
            } else {
                int time = (int) lastTimeEvent.getPosition();
                Iterator cuePointsItr = cuePoints.iterator();
                CuePoint targetCuePoint = null;

                while (cuePointsItr.hasNext()) {
                    CuePoint cuePoint = (CuePoint) cuePointsItr.next();
                    int startTime = (int) (cuePoint.getStartTimeMs() / 1000.0);
                    int endTime = (int) (cuePoint.getEndTimeMs() / 1000.0);
                    if (time >= startTime && time <= endTime) {
                        targetCuePoint = cuePoint;
                        break;
                    }
                }
                if (targetCuePoint != null) {
                    int x = (int) (targetCuePoint.getStartTimeMs() / 1000.0);
                    CuePoint lastCue = (CuePoint) cuePoints.get(cuePoints.size() - 1);
                    if (x == 0) {
                        adPayload.put("adposition", "pre");
                    } else if (x >= (int) (lastCue.getStartTimeMs() / 1000.0) && x <= (int) (lastCue.getEndTimeMs() / 1000.0)) {
                        adPayload.put("adposition", "post");
                    } else {
                        adPayload.put("adposition", "mid");
                    }
                } else {
                    adPayload = null;
                }
            }
        }
        // Content progress is stored on eventSink before dispatch, so it is in place for every
        // sink call below.
        AdEventListener adEventListener = this.eventSink.sink;
        AdEvent.AdEventType type = adEvent.getType();
        Ad ad = adEvent.getAd();
        this.eventSink.progress = videoProgressInfo;
        switch (type) {
            case AD_PROGRESS:
                // Progress is forwarded only while eventSink counts the ad as started.
                if (this.eventSink.started) {
                    AdProgressInfo adProgressInfo = this.streamManager.getAdProgressInfo();
                    this.eventSink.sendProgress(adProgressInfo.getCurrentTime(), adProgressInfo.getDuration());
                }
                break;
            case COMPLETED:
                adEventListener.onAdComplete(this.eventSink.buildEventJson(ad, null));
                break;
            case CLICKED:
                this.eventSink.clickedThrough = true;
                adEventListener.onAdClick(this.eventSink.buildEventJson(ad, null));
                break;
            case SKIPPED:
                adEventListener.onAdSkipped(this.eventSink.buildEventJson(ad, null));
                break;
            case STARTED:
                // An impression is sent before the play, which always uses reason EXTERNAL.
                this.eventSink.sink.onAdImpression(this.eventSink.buildEventJson(ad, null));
                this.eventSink.sendPlay(ad, PlayReason.EXTERNAL);
                break;
            case PAUSED: {
                // clickedThrough is left set, so the following RESUMED also reports CLICK_THROUGH
                // and then clears it.
                PauseReason reason = this.eventSink.clickedThrough ? PauseReason.CLICK_THROUGH : PauseReason.EXTERNAL;
                this.eventSink.started = false;
                this.eventSink.sendPause(ad, reason);
                break;
            }
            case RESUMED: {
                this.eventSink.started = true;
                PlayReason reason = PlayReason.EXTERNAL;
                if (this.eventSink.clickedThrough) {
                    reason = PlayReason.CLICK_THROUGH;
                    this.eventSink.clickedThrough = false;
                }
                this.eventSink.sendPlay(ad, reason);
                break;
            }
            // Only break start and end carry the position payload; other events pass null.
            case AD_BREAK_STARTED:
                adEventListener.onAdBreakStart(this.eventSink.buildEventJson(ad, adPayload));
                break;
            case AD_BREAK_ENDED:
                adEventListener.onAdBreakEnd(this.eventSink.buildEventJson(ad, adPayload));
                break;
            default:
                break;
        }
        // Rebuilds the player's cue markers from cue start times in seconds and skips any at 0; a
        // cue at 30500 ms becomes marker "30.5".
        if (adEvent.getType() == AdEvent.AdEventType.CUEPOINTS_CHANGED) {
            List<CuePoint> cuePoints = this.streamManager.getCuePoints();
            if (cuePoints != null) {
                ArrayList<CueMarker> markers = new ArrayList();

                for(int i = 0; i < cuePoints.size(); ++i) {
                    CuePoint cuePoint = cuePoints.get(i);
                    if (cuePoint.getStartTimeMs() / 1000.0 != 0.0D) {
                        CueMarker marker = new CueMarker(String.valueOf(cuePoint.getStartTimeMs() / 1000.0), null, "Advertisement", "ads");
                        markers.add(marker);
                    }
                }

                this.playerEvents.setCues2(markers);
            }
        }
        // AD_PROGRESS is never stored, so progress arriving between two PAUSED events still lets
        // the second one be dropped.
        if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
            lastAdEvent = adEvent;
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        this.streamManager = adsManagerLoadedEvent.getStreamManager();
        this.streamManager.addAdErrorListener(this);
        this.streamManager.addAdEventListener(this);
        this.streamManager.init();
    }

    @Override
    public final void onDestroy() {
        this.release();
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        // Only stored; it is read by onAdEvent when it computes a break position.
        this.lastTimeEvent = timeEvent;
    }

    public interface ImaAdsListener {
    }

    public interface ImaAdsObserver {
    }
}
