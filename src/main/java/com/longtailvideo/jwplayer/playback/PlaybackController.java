/*
 * Connects a media player delegate to a script-side event channel: it loads sources, tracks live
 * and DVR windows, turns player failures into numbered errors, and publishes state, seek, quality,
 * audio and caption events. setSource stores the resolved URL, start time, rate and parsed
 * captions, and startPlayback then sends LOADING and hands those fields to the player config. When
 * a player is attached, onPlayerAttached registers this object and a new MetadataTracker as
 * listeners and builds a fresh PlaybackSession and PlaybackHelper around the new player. After
 * that, player callbacks drive everything: onTimelineChanged sets the live and DVR fields that
 * getDurationMillis, getPositionMillis and getSeekPosition read, and onPlayerStateChanged emits
 * seeked, state and itemLoaded events and, on the first play, builds the quality and caption
 * lists. stopPlayback resets the live fields and detaches listeners, and onError retries some
 * failures by calling stopPlayback and then startPlayback.
 */
package com.longtailvideo.jwplayer.playback;

import android.media.MediaCodec;
import android.os.Handler;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.video.PlaceholderSurface;

import com.jwplayer.api.JWPlayerImpl;
import com.jwplayer.api.serialization.json.CaptionSerializer;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.QualityLevelSerializer;
import com.jwplayer.events.listeners.EventType2;
import com.jwplayer.events.listeners.SeekRangeEvent;
import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseListener;
import com.jwplayer.lifecycle.StopListener;
import com.jwplayer.player.provider.ProviderCallback;
import com.jwplayer.player.provider.UrlResolver;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.errors.ExceptionKey;
import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionText;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.meta.MetadataCue;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.longtailvideo.jwplayer.player.JsEventDispatcher;
import com.longtailvideo.jwplayer.player.PlaybackState;
import com.longtailvideo.jwplayer.player.PlaybackTimer;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.LevelsEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.PlayerEventBridge;
import com.longtailvideo.jwplayer.event.convert.PendingState;
import com.longtailvideo.jwplayer.bridge.dispatch.CaptionDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.event.types.CaptionsEventType;
import com.longtailvideo.jwplayer.listeners.CueListener;
import com.longtailvideo.jwplayer.listeners.PlaybackParametersListener;
import com.longtailvideo.jwplayer.listeners.PlayerAttachListener;
import com.longtailvideo.jwplayer.listeners.PlayerStateListener;
import com.longtailvideo.jwplayer.listeners.VideoSizeListener;
import com.longtailvideo.jwplayer.d.a.a_2;
import com.longtailvideo.jwplayer.d.a.e_2;
import com.longtailvideo.jwplayer.metadata.TimedMetadataHandler;
import com.longtailvideo.jwplayer.metrics.MetricsReporter;
import com.longtailvideo.jwplayer.metrics.StartupTimingListener;
import com.longtailvideo.jwplayer.metrics.TimedMetric;
import com.longtailvideo.jwplayer.player.ExoPlayerDelegate;
import com.longtailvideo.jwplayer.player.JwPlayerConfig;
import com.longtailvideo.jwplayer.player.PlaybackHelper;
import com.longtailvideo.jwplayer.player.Player2;
import com.longtailvideo.jwplayer.player.PlayerCore;
import com.longtailvideo.jwplayer.player.errors.ExceptionCodeMapper;
import com.longtailvideo.jwplayer.player.errors.ExceptionCode;
import com.longtailvideo.jwplayer.player.errors.PlayerError;
import com.longtailvideo.jwplayer.player.session.PlaybackSession;
import com.longtailvideo.jwplayer.player.surface.DefaultPlayerSurfaceHolder;
import com.longtailvideo.jwplayer.utils.TextUtils2;
import com.longtailvideo.jwplayer.utils.localization.PlayerConfigSourceHolder;
import com.longtailvideo.jwplayer.localization.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lists.ListUtils;

import app.util.GeneralUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Implements many listener interfaces so that the player delegate, its event hub and the lifecycle
 * dispatcher can all call straight into this one object. Most state below is public and is read
 * and written by those callbacks in the order the player fires them.
 */
public class PlaybackController extends AbstractPlayerProvider implements ProviderCallback, LifecycleAware, StopListener, PauseListener,
        JWPlayer.PlayerInitializationListener, CueListener, PlayerStateListener, PlayerAttachListener, PlaybackParametersListener,
        VideoSizeListener {
    /**
     * Start position in milliseconds passed to loadMedia. A value of -1 means no explicit start
     * (setSource sets this when its duration argument is -1), reset sets it to 0, and onError sets
     * it to the last known position before a retry.
     */
    public long startTimeMs;
    /**
     * HLS audio group of the variant that last played, as found in onVideoSizeChanged. A null
     * value never equals the group found there, which is at least the empty string, so clearing it
     * forces the next size change to rebuild the audio track list.
     */
    public String audioGroupId = null;

    public interface PlaybackListener {
    }

    /**
     * Compared in setSource with the configured start item index, which counts as 0 when unset, to
     * decide whether this is the first playlist item.
     */
    public int playlistIndex;
    public boolean showControls;
    public boolean autoStart;
    /**
     * True only for live streams whose window is longer than two minutes. Set in onTimelineChanged
     * and cleared in stopPlayback; it switches duration, position and seek math to negative,
     * edge-relative values.
     */
    public boolean isDvr;
    /**
     * Rate handed to loadMedia on the next start. It is updated from setSource and from player
     * parameter changes.
     */
    public float playbackRate;
    public PlaylistItem playlistItem;
    /**
     * Work queued for when the player is prepared. onPrepared posts only the most recently added
     * entry and then clears the whole list.
     */
    public final ArrayList pendingRunnables;
    /**
     * -25000 acts as the "not yet set" marker. In DVR mode the first timeline replaces it with the
     * seek range end in milliseconds, and stopPlayback restores the marker.
     */
    public long liveEdgeOffset;
    /**
     * Gates the BUFFERING state: buffering is reported only while this is true. onReady clears it;
     * the ready-state branch can only keep it true or set it true, never clear it.
     */
    public boolean awaitingFirstFrame;
    public ArrayList captionList;
    public boolean itemLoaded;
    /**
     * Length of the first timeline window in milliseconds, compared against 120000 to decide DVR
     * mode.
     */
    public long liveWindowMs;
    /**
     * When true, the next ready or ended state emits a 'seeked' event with the current position in
     * seconds and then clears the flag.
     */
    public boolean seekPending;
    public boolean isStopped;
    public boolean isLive;
    /**
     * When true, onTimelineChanged skips dispatching the SEEK_RANGE event.
     */
    public boolean seekRangeSent;
    public MetadataTracker eventListener;
    /**
     * Counts decoder-failure restarts in onError. Retries stop once it reaches 3, and it returns
     * to 0 whenever the player reaches ready with playWhenReady set.
     */
    public int errorRetryCount;
    public boolean isBackgrounded;
    /**
     * Volume captured just before muting, restored on unmute; it starts at full volume, 1.0.
     */
    public float savedVolume;
    /**
     * Seekable range in whole seconds, rebuilt on each timeline change that passes the window
     * check.
     */
    public SeekRange seekRange;
    public final LevelsEventBridge analyticsSender;
    public final ErrorEventBridge errorTracker;
    public final TimedMetadataHandler messageQueue;
    public final CaptionsNotifier trackSelector;
    public final CaptionTextConverter captionConverter;
    public final Handler mainHandler;
    public final JwPlayerConfig playerCore;
    public final PlaybackTimer progressPoller;
    public final CaptionDispatcher primaryCaptionEvents;
    public final CaptionDispatcher secondaryCaptionEvents;
    public final SeekRangeEventDispatcher seekRangeEvents;
    public final PlaylistItemSerializer captionParser;
    public final PlayerEventBridge qualityEvents;
    public final e_2 cueHandler;
    public final ProviderReference lifecycleCallback;
    public final a_2 sessionEvents;
    public final PlayerConfigSourceHolder playerConfigSource;
    public final PlayerEventListener retryConfig;
    public final StartupTimingListener timingMetrics;
    /**
     * Null until onPlayerAttached runs and null again after stopPlayback. Most getters below
     * return 0 while it is null.
     */
    public Player2 playerDelegate;
    /**
     * Rebuilt on every attach, so its one-time track setup runs again for each new player.
     */
    public PlaybackHelper playbackHelper;
    /**
     * Caption session for the current player. Its selected label is carried into the next session
     * when another player is attached.
     */
    public PlaybackSession captionTrackHolder;
    public JWPlayerImpl jwPlayer;

    /**
     * Requires a non-null showControls, because it is unboxed. Lifecycle registration and the
     * poller back-reference both happen here, so pause, resume and destroy events and timer ticks
     * can reach this object as soon as it is constructed.
     */
    public PlaybackController(PlayerConfigSourceHolder playerConfigSource, LifecycleEventDispatcher dispatcher, Handler mainHandler, final JwPlayerConfig playerCore, PlayerEventListener retryConfig, LevelsEventBridge analyticsSender, StartupTimingListener timingMetrics, TimedMetadataHandler messageQueue, PlayerEventBridge qualityEvents,
        ErrorEventBridge errorTracker, PlaylistItemSerializer captionParser, a_2 sessionEvents, Boolean showControls, CaptionsNotifier trackSelector, CaptionTextConverter captionConverter,
        CaptionDispatcher primaryCaptionEvents, CaptionDispatcher secondaryCaptionEvents, PlaybackTimer progressPoller, JsEventDispatcher eventDispatcher, UrlResolver parser, ProviderReference lifecycleCallback, SeekRangeEventDispatcher seekRangeEvents, e_2 cueHandler) {
        super(eventDispatcher, parser);
        this.showControls = true;
        this.startTimeMs = -1;
        this.playlistIndex = 0;
        this.playbackRate = 1.0f;
        // Same marker value that stopPlayback restores; onTimelineChanged checks for it before
        // setting the DVR live edge.
        this.liveEdgeOffset = -25000;
        this.awaitingFirstFrame = true;
        this.pendingRunnables = new ArrayList();
        this.isBackgrounded = false;
        this.savedVolume = 1.0f;
        this.errorRetryCount = 0;
        this.retryConfig = retryConfig;
        this.playerConfigSource = playerConfigSource;
        this.mainHandler = mainHandler;
        this.playerCore = playerCore;
        this.analyticsSender = analyticsSender;
        this.timingMetrics = timingMetrics;
        this.messageQueue = messageQueue;
        this.qualityEvents = qualityEvents;
        this.errorTracker = errorTracker;
        this.captionParser = captionParser;
        this.trackSelector = trackSelector;
        this.sessionEvents = sessionEvents;
        this.captionConverter = captionConverter;
        this.primaryCaptionEvents = primaryCaptionEvents;
        this.secondaryCaptionEvents = secondaryCaptionEvents;
        this.seekRangeEvents = seekRangeEvents;
        this.cueHandler = cueHandler;
        this.showControls = showControls.booleanValue();
        this.progressPoller = progressPoller;
        // Pause, resume and destroy events are routed here; onDestroy releases the player and
        // stops the poller.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Gives the progress timer a back-reference so its ticks can query this controller.
        progressPoller.controller = this;
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final PlayerCore getPlayerCore() {
        return this.playerCore;
    }

    @Override
    public final void onReady() {
        this.isStopped = true;
        this.awaitingFirstFrame = false;
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        int exceptionCode;
        // Restarting is attempted only while fewer than three restarts have been made. For
        // example, a fourth consecutive decoder failure skips this block and is reported as an
        // error.
        if (this.errorRetryCount < 3) {
            boolean secureDecoderRequired = false;
            if (e instanceof ExoPlaybackException) {
                ExoPlaybackException exoError = (ExoPlaybackException) e;
                // Type-1 exceptions expose a renderer exception. Its cause chain is walked until a
                // DecoderInitializationException is found, and that exception's
                // secureDecoderRequired flag is taken.
                if (exoError.type == 1) {
                    Throwable e2 = exoError.getRendererException();
                    while (e2 != null) {
                        if (e2 instanceof MediaCodecRenderer.DecoderInitializationException) {
                            secureDecoderRequired = ((MediaCodecRenderer.DecoderInitializationException) e2).secureDecoderRequired;
                            break;
                        }
                        e2 = e2.getCause();
                    }
                }
            }
            boolean codecError = false;
            // The codec scan runs only when the secure-decoder flag was not found, because either
            // result alone triggers the restart.
            if (!secureDecoderRequired) {
                if (e instanceof ExoPlaybackException) {
                    ExoPlaybackException exoError = (ExoPlaybackException) e;
                    // For type-2 exceptions the unexpected exception's cause chain is searched for
                    // a MediaCodec.CodecException.
                    if (exoError.type == 2) {
                        for (Throwable cause = exoError.getUnexpectedException(); cause != null; cause = cause.getCause()) {
                            if (cause instanceof MediaCodec.CodecException) {
                                codecError = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (secureDecoderRequired || codecError) {
                // Decoder failures are retried from the last known position
                double pos = this.retryConfig.position;
                this.errorRetryCount++;
                // Stopping first detaches listeners and clears the live fields. startTimeMs must
                // be set before startPlayback because loadMedia reads it there.
                stopPlayback(true);
                this.startTimeMs = (long) pos * 1000L;
                startPlayback(false);
                return;
            }
        }
        if (e instanceof ExoPlaybackException) {
            ExoPlaybackException exoError = (ExoPlaybackException) e;
            // For type-0 exceptions the source exception's cause chain is searched for
            // BehindLiveWindowException. exceptionCode is used only as a found/not-found flag: 1
            // when found, 0 when not.
            if (exoError.type == 0) {
                Throwable cause = exoError.getSourceException();
                while (true) {
                    if (cause == null) {
                        exceptionCode = 0;
                        break;
                    } else if (cause instanceof BehindLiveWindowException) {
                        exceptionCode = 1;
                        break;
                    } else
                        cause = cause.getCause();
                }
                if (exceptionCode != 0) {
                    // Falling behind the live window releases the player and restarts with play
                    // set to true. startTimeMs is left unchanged, and the retry counter is not
                    // consulted.
                    this.playerDelegate.release();
                    stopPlayback(true);
                    startPlayback(true);
                    return;
                }
            }
        }

        // Default error, kept whenever the root cause's class has no mapping or falls into the
        // default case below.
        PlayerError exoError = new PlayerError(270100, ExceptionKey.technicalError);
        Throwable rootCause = e;
        // Unwraps only ExoPlaybackException layers. An ExoPlaybackException wrapping an
        // IOException yields the IOException, and that IOException's own causes are not followed.
        while (rootCause.getCause() != null && rootCause instanceof ExoPlaybackException) {
            rootCause = rootCause.getCause();
        }
        // The lookup uses the root cause's exact runtime class, so it finds an entry only when
        // that class itself is a key.
        ExceptionCode errorType = (ExceptionCode) ExceptionCodeMapper.exceptionCodes.get(rootCause.getClass());
        if (errorType != null) {
            switch (errorType) {
                case HttpInvalidResponseCodeException: {
                    HttpDataSource.InvalidResponseCodeException invalidResponse = (HttpDataSource.InvalidResponseCodeException) rootCause;
                    // The code is 271000 plus the exception's d field; for example, a d of 404
                    // yields code 271404.
                    exoError = new PlayerError(invalidResponse.d + 271000, ExceptionKey.technicalError);
                    break;
                }
                case DecoderInitializationException: {
                    // The same exception class maps to two codes: a null codecInfo gives 272002
                    // with cantPlayVideo, and otherwise 272001 with technicalError.
                    if (((MediaCodecRenderer.DecoderInitializationException) rootCause).codecInfo == null) {
                        exoError = new PlayerError(272002, ExceptionKey.cantPlayVideo);
                        break;
                    }
                    exoError = new PlayerError(272001, ExceptionKey.technicalError);
                    break;
                }
                case IllegalSeekPositionException: {
                    exoError = new PlayerError(270101, ExceptionKey.technicalError);
                    break;
                }
                case IllegalArgumentException: {
                    exoError = new PlayerError(270000, ExceptionKey.technicalError);
                    break;
                }
                case IOException: {
                    exoError = new PlayerError(270001, ExceptionKey.technicalError);
                    break;
                }
                case ExoPlaybackException: {
                    exoError = new PlayerError(270100, ExceptionKey.technicalError);
                    break;
                }
                case ParserException: {
                    exoError = new PlayerError(270102, ExceptionKey.technicalError);
                    break;
                }
                case HttpDataSourceException: {
                    exoError = new PlayerError(271000, ExceptionKey.technicalError);
                    break;
                }
                case ClearTextNotPermitted: {
                    exoError = new PlayerError(271010, ExceptionKey.technicalError);
                    break;
                }
                case InvalidContentTypeException: {
                    exoError = new PlayerError(271020, ExceptionKey.technicalError);
                    break;
                }
                case AssetDataSourceException: {
                    exoError = new PlayerError(271710, ExceptionKey.technicalError);
                    break;
                }
                case ContentDataSourceException: {
                    exoError = new PlayerError(271720, ExceptionKey.technicalError);
                    break;
                }
                case FileDataSourceException: {
                    exoError = new PlayerError(271730, ExceptionKey.technicalError);
                    break;
                }
                case RawResourceDataSourceException: {
                    exoError = new PlayerError(271740, ExceptionKey.technicalError);
                    break;
                }
                case DecoderQueryException: {
                    exoError = new PlayerError(272003, ExceptionKey.technicalError);
                    break;
                }
                case AudioDecoderException: {
                    exoError = new PlayerError(274100, ExceptionKey.technicalError);
                    break;
                }
                case DrmCryptoException: {
                    exoError = new PlayerError(276005, ExceptionKey.protectedContent);
                    break;
                }
                case DrmMissingSchemeDataException: {
                    exoError = new PlayerError(276001, ExceptionKey.protectedContent);
                    break;
                }
                case DrmSessionException: {
                    exoError = new PlayerError(276002, ExceptionKey.protectedContent);
                    break;
                }
                case DrmKeysExpiredException: {
                    exoError = new PlayerError(276003, ExceptionKey.protectedContent);
                    break;
                }
                case UnsupportedDrmException: {
                    exoError = new PlayerError(276004, ExceptionKey.protectedContent);
                    break;
                }
                case AudioProcessorUnhandledFormatException: {
                    exoError = new PlayerError(274101, ExceptionKey.technicalError);
                    break;
                }
                case AudioSinkConfigurationException: {
                    exoError = new PlayerError(274102, ExceptionKey.technicalError);
                    break;
                }
                case AudioSinkInitializationException: {
                    exoError = new PlayerError(274103, ExceptionKey.technicalError);
                    break;
                }
                case AudioSinkWriteException: {
                    exoError = new PlayerError(274104, ExceptionKey.technicalError);
                    break;
                }
                case InvalidAudioTrackTimestampException: {
                    exoError = new PlayerError(274105, ExceptionKey.technicalError);
                    break;
                }
                case SsMissingFieldException: {
                    exoError = new PlayerError(274300, ExceptionKey.technicalError);
                    break;
                }
                case SubtitleDecoderException: {
                    exoError = new PlayerError(373100, ExceptionKey.technicalError);
                    break;
                }
                case HlsSampleQueueMappingException: {
                    exoError = new PlayerError(274200, ExceptionKey.technicalError);
                    break;
                }
                case HlsPlaylistResetException: {
                    exoError = new PlayerError(274201, ExceptionKey.technicalError);
                    break;
                }
                case HlsPlaylistStuckException: {
                    exoError = new PlayerError(274202, ExceptionKey.liveStreamDown);
                    break;
                }
                case DashManifestStaleException: {
                    exoError = new PlayerError(274600, ExceptionKey.liveStreamDown);
                    break;
                }
                case BehindLiveWindowException: {
                    exoError = new PlayerError(274000, ExceptionKey.badConnection);
                    break;
                }
                case UnrecognizedInputFormatException: {
                    exoError = new PlayerError(274002, ExceptionKey.cantPlayVideo);
                    break;
                }
                // Mapped classes without a case here keep the default 270100.
                default:
                    break;
            }
        }
        String senderId = this.providerId;
        // The exception is parked in the bridge's pending map under a running counter, so the
        // event can refer back to it by key. For example, with count 5 it is stored at key 5, the
        // count becomes 6, and '5' is sent.
        PendingState q = this.errorTracker.provider;
        HashMap pending = q.pending;
        int key = q.count;
        pending.put(key, e);
        q.count = key + 1;
        // The event name and each text argument are wrapped in single quotes, while the numeric
        // code is passed unquoted.
        this.config.sender.triggerFourArgs("'error'", GeneralUtils.INSTANCE.concatThree("'", senderId, "'"), GeneralUtils.INSTANCE.concatThree("'", exoError.key.name(), "'"), String.valueOf(exoError.code), GeneralUtils.INSTANCE.concatThree("'", String.valueOf(key), "'"));
        // Every reported error is also passed to the metrics reporter; the two restart paths above
        // return before reaching this line.
        this.timingMetrics.reporter.reportException(e);
    }

    @Override
    public final synchronized void onPlaybackParametersChanged(PlaybackParameters params) {
        // Null parameters are handled by asking the player for speed 1.0. No event is sent in this
        // case, and playbackRate is not changed here.
        if (params == null) {
            setPlaybackSpeed(1.0f);
            return;
        }
        this.playbackRate = params.speed;
        JsEventDispatcher dispatcher = this.config;
        String it = this.providerId;
        float rate = this.playbackRate;
        // The provider id is wrapped in single quotes and the rate is sent as plain text, for
        // example 'abc' and 1.5.
        dispatcher.sender.triggerTwoArgs("'playbackRateChanged'", "" + ('\'' + it) + '\'', String.valueOf(rate));

    }


    @Override
    public final void onCues(CueGroup group) {
        List<Cue> text = group.cues;
        ArrayList<CaptionText> convertedCaptions = new ArrayList<>();
        for (Cue cue : text) {
            CharSequence str = cue.text;

            convertedCaptions.add(new CaptionText(str));
        }
        CaptionsEventType type = CaptionsEventType.CAPTION_TEXT;
        this.primaryCaptionEvents.dispatch(type, new CaptionTextEvent(this.jwPlayer, convertedCaptions));
        this.secondaryCaptionEvents.dispatch(type, new CaptionTextEvent(this.jwPlayer, convertedCaptions));
    }

    @Override
    public final void attachPlaceholderSurface() {
        // When the static skip flag is set, nothing happens. Otherwise, with a player attached,
        // the selected track of type 0 is saved first, and only then is the surface switched to a
        // PlaceholderSurface and applied, so the selection is read before the surface changes.
        boolean skip = JwPlayerConfig.skipPlaceholderSurface;
        JwPlayerConfig playerCore = this.playerCore;
        if (skip) {
            return;
        }
        DefaultPlayerSurfaceHolder surfaceHolder = playerCore.surfaceHolder;
        Player2 player = surfaceHolder.player;
        if (player != null) {
            surfaceHolder.placeholderAttached = true;
            surfaceHolder.savedVideoTrack = player.getSelectedTrack(0);
            surfaceHolder.player.setSurface(PlaceholderSurface.newInstance(surfaceHolder.context, false));
            surfaceHolder.applySurface();
        }
    }


    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Timeline.Window window;
        if (!timeline.isEmpty()) {
            window = new Timeline.Window();
            timeline.getWindow(0, window);
            if (Util.h0(window.m) > -9223372036854775807L) {
                this.liveWindowMs = Util.h0(window.l);
                long start = window.a() ? Util.h0(window.l) : Util.h0(window.m);
                // Millisecond values are divided by 1000 with truncation; for example, 90500 ms
                // becomes 90 s.
                this.seekRange = new SeekRange(start / 1000, Util.h0(window.l) / 1000);
                // The seekable-range change is sent only when not autostarting, with 0 and the
                // range start as its values.
                if (!isAutoStart())
                    this.config.sendSeekableRangeChanged(this.providerId, 0L, this.seekRange.start);
                // Liveness comes from the manifest: HLS without an end tag and dynamic DASH count
                // as live, and any other manifest, including null, does not.
                if (manifest instanceof HlsManifest) {
                    HlsManifest hlsManifest = (HlsManifest) manifest;
                    if (!hlsManifest.mediaPlaylist.hasEndTag) {
                        isLive = true;
                    } else {
                        isLive = false;
                    }
                } else if (manifest instanceof DashManifest) {
                    DashManifest dashManifest = (DashManifest) manifest;
                    isLive = dashManifest.dynamic;
                } else {
                    isLive = false;
                }
                // Live streams with a window longer than two minutes are treated as DVR
                boolean dvr;
                // For example, a live window of 180000 ms gives DVR, while 60000 ms, or any
                // non-live stream, does not.
                dvrCheck:
                {
                    if (isLive) {
                        long windowMs = liveWindowMs;
                        if (windowMs > (long) 120000) {
                            dvr = true;
                            break dvrCheck;
                        }
                    }

                    dvr = false;
                }
                isDvr = dvr;
                // The live edge is set only while the marker is still present, so only the first
                // DVR timeline after a stop sets it. For example, a range end of 3600 s sets it to
                // 3600000.
                if (isDvr && liveEdgeOffset == -25000L)
                    liveEdgeOffset = this.seekRange.end * 1000L;
                if (!seekRangeSent && !isAutoStart())
                    this.seekRangeEvents.dispatch(EventType2.SEEK_RANGE, new SeekRangeEvent(this.jwPlayer, this.seekRange));
            }
        }
    }

    @Override
    public final void onPrepared() {
        this.isStopped = false;
        boolean isStopped = this.pendingRunnables.isEmpty();
        if (!isStopped) {
            Runnable runnable = (Runnable) ListUtils.fromEnd(this.pendingRunnables, 1);
            this.mainHandler.post(runnable);
            this.pendingRunnables.clear();
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player2 playerDelegate = this.playerDelegate;
        if (playerDelegate instanceof ExoPlayerDelegate) {
            ExoPlayerDelegate exoPlayerDelegate = (ExoPlayerDelegate) playerDelegate;
            ArrayList variants = exoPlayerDelegate.getTracks(0);
            int selectedVideo = exoPlayerDelegate.selectedVideoIndex;
            Format videoFormat = exoPlayerDelegate.exoPlayer.getVideoFormat();
            String groupId;
            // The group is taken from the first HlsTrackMetadataEntry on the current video format
            // that has a variant with a non-null audio group, using the first such variant.
            // Entries whose variants all lack a group are skipped, and with no match, or no format
            // or metadata, the group is the empty string.
            findGroup:
            {
                if (videoFormat != null) {
                    Metadata metadata = videoFormat.metadata;
                    if (metadata != null) {
                        Metadata.Entry[] entries = metadata.a;
                        if (entries.length > 0) {
                            entryLoop:
                            for (int i = 0; i < entries.length; i++) {
                                Metadata.Entry item = entries[i];
                                if (item instanceof HlsTrackMetadataEntry) {
                                    Iterator<HlsTrackMetadataEntry.VariantInfo> variantsIterator = ((HlsTrackMetadataEntry) item).variantInfos
                                            .iterator();
                                    do {
                                        if (!variantsIterator.hasNext()) {
                                            continue entryLoop;
                                        }
                                        groupId = variantsIterator.next().audioGroupId;
                                    } while (groupId == null);
                                    break findGroup;
                                }
                            }
                        }
                    }
                }
                groupId = "";
            }

            // Rebuilding happens only when the group differs from the stored one, and the audio
            // selection index is reset to 0 before each rebuild.
            if (!groupId.equals(this.audioGroupId)) {
                this.audioGroupId = groupId;
                PlaybackHelper helper = this.playbackHelper;
                ArrayList audioTracks = helper.player.getTracks(1);
                helper.selectedAudioIndex = 0;
                // An empty group with audio present publishes the full list. Otherwise tracks are
                // filtered: a track with HLS metadata is kept once for each entry whose group id
                // matches, a track with no metadata is always kept, and a track with an empty
                // metadata array is dropped. For example, with group "aud1", tracks A(aud1),
                // B(aud2) and C(no metadata) give [A, C].
                if (groupId.isEmpty() && audioTracks.size() > 0) {
                    helper.updateAudioTracks(audioTracks);
                } else {
                    // Keep only the audio renditions of the current variant's group
                    ArrayList matchingTracks = new ArrayList<>();
                    formatLoop:
                    for (Format format : (ArrayList<Format>) audioTracks) {
                        Metadata metadata = format.metadata;
                        if (metadata != null && metadata.a.length > 0) {
                            int i = 0;
                            while (true) {
                                Metadata.Entry[] entries = format.metadata.a;
                                if (i >= entries.length) {
                                    continue formatLoop;
                                }
                                Metadata.Entry entry = entries[i];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    String trackGroupId = ((HlsTrackMetadataEntry) entry).groupId;
                                    if (trackGroupId != null && trackGroupId.equals(groupId)) {
                                        matchingTracks.add(format);
                                    }
                                }
                                i++;
                            }
                        }
                        if (metadata == null) {
                            matchingTracks.add(format);
                        }
                    }
                    helper.updateAudioTracks(matchingTracks);
                }
            }
            // Looks for the first variant, other than the one already selected, with the same
            // width, height and bitrate as the playing format. Bitrate means the average if
            // positive, otherwise the peak. The first match updates the index and sends an AUTO
            // visual quality event, and the method then returns.
            for (int i = 0; i < variants.size(); i++) {
                Format variant = (Format) variants.get(i);

                boolean different = !(selectedVideo == i);
                if (videoFormat != null && variant.height == videoFormat.height && variant.width == videoFormat.width) {
                    int variantResolution = variant.averageBitrate > 0 ? variant.averageBitrate : variant.peakBitrate;
                    int selectHeight = videoFormat.averageBitrate > 0 ? videoFormat.averageBitrate : videoFormat.peakBitrate;
                    if (variantResolution == selectHeight && different) {
                        exoPlayerDelegate.selectedVideoIndex = i;
                        QualityLevel level = this.playbackHelper.toQualityLevel(videoFormat);
                        if (level != null) {
                            PlaybackHelper helper = this.playbackHelper;
                            helper.dispatcher.sendVisualQuality(helper.playerId, true, level, VisualQualityEvent.Reason.AUTO.name());
                        }

                        return;
                    }
                }
            }
        }

    }

    @Override
    public final synchronized long getDurationMillis() {
        return this.playerDelegate == null ? 0L : this.isLive && !this.isDvr ? -1000L : this.isDvr ? this.playerDelegate.getDuration() * -1 : this.playerDelegate.getDuration();
    }

    @Override
    public final void onPlayerStateChanged(int state, boolean playWhenReady) {
        Player2 delegate = this.playerDelegate;
        // Reads the delegate's own state, which is 1 when no delegate is attached. The tick test
        // below uses this value, not the callback argument.
        int playbackState = delegate == null ? 1 : delegate.getPlaybackState();
        PlaybackTimer poller = this.progressPoller;
        if (!playWhenReady) {
            poller.handler.removeCallbacks(poller.pollTask);
        }

        if (this.playerDelegate.isPlaying() && playbackState == 3) {
            poller.tick();
        }
        e_2 cues = this.cueHandler;
        JsEventDispatcher dispatcher = this.config;
        if (state == 3) {
            if (this.seekPending) {
                this.seekPending = false;
                double position = (double) this.getPositionMillis() / 1000.0D;
                String seekedId = this.providerId;
                dispatcher.sender.triggerTwoArgs("'seeked'", GeneralUtils.INSTANCE.concatThree("'", seekedId, "'"), String.valueOf(position));
            }

            // PAUSED is sent only if the last known player state was PAUSED or BUFFERING and
            // playback is not wanted.
            PlayerState playerState = this.retryConfig.state;
            if ((playerState == PlayerState.PAUSED || playerState == PlayerState.BUFFERING) && !playWhenReady) {
                dispatcher.sendState(this.providerId, PlaybackState.PAUSED);
            }

            String loadedId = this.providerId;
            // The itemLoaded event is sent once and then suppressed while the flag stays true.
            if (!this.itemLoaded) {
                this.itemLoaded = true;
                dispatcher.sender.trigger("'itemLoaded'", "'" + loadedId + "'");
            }
            if (playWhenReady) {
                // Reaching ready while playing restores the full three decoder-failure restarts
                // for the next error.
                this.errorRetryCount = 0;
                cues.f = true;
                for (MetadataCue cue : (ArrayList<MetadataCue>) cues.g) {
                    cues.c(cue);
                }
                cues.g.clear();

                // Startup time is reported once, excluding time spent in pre-roll ads
                StartupTimingListener timing = this.timingMetrics;
                MetricsReporter reporter = timing.reporter;
                HashMap metrics = reporter.metrics;
                if (!timing.ttffReported) {
                    reporter.finishMetric("raw-ttff");
                    TimedMetric rawTtff = (TimedMetric) metrics.get("raw-ttff");
                    TimedMetric imaExclusion = (TimedMetric) metrics.get("ima-ttff-exclusion");
                    long excluded = imaExclusion != null ? imaExclusion.duration + imaExclusion.pausedTime : 0L;
                    TimedMetric startup = new TimedMetric("ss");
                    startup.setDuration((rawTtff != null ? rawTtff.duration : 0L) - excluded);
                    reporter.reportMetric(startup);
                    timing.ttffReported = true;
                }

                // The helper is pointed at the current player on each play. The track lists below
                // are built only once per helper, and since a new helper is made on each attach,
                // they are rebuilt once per attached player.
                PlaybackHelper helper = this.playbackHelper;
                Player2 player = this.playerDelegate;
                helper.player = player;
                if (!helper.tracksReady) {
                    ArrayList videoTracks = player.getTracks(0);
                    ArrayList audioTracks = player.getTracks(1);
                    ArrayList textTracks = player.getTracks(2);
                    // Setup runs only when there is at least one track of type 0 or type 1. If
                    // neither exists, tracksReady stays false and the check repeats on the next
                    // play.
                    if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                        String playerId = helper.playerId;
                        JsEventDispatcher helperDispatcher = helper.dispatcher;
                        int[] selectedIndex = helper.selectedIndex;
                        LinkedList qualityLevels = helper.qualityLevels;
                        initialQuality:
                        {
                            if (!videoTracks.isEmpty()) {
                                ArrayList levels = new ArrayList<>();
                                // An automatic level made from the helper's label alone is added
                                // only when there are several type-0 tracks. Each remaining track
                                // keeps its position in the list as its trackIndex.
                                if (videoTracks.size() > 1) {
                                    String autoLabel = helper.autoLabel;
                                    QualityLevel.Builder builder = new QualityLevel.Builder();
                                    builder.label = autoLabel;
                                    levels.add(new QualityLevel(builder));
                                }
                                for (int i = 0; i < videoTracks.size(); i++) {
                                    Format format = (Format) videoTracks.get(i);
                                    // Trick-play tracks are not offered as quality levels
                                    if ((format.roleFlags & 0x4000) == 0) {
                                        int width = format.width;
                                        int height = format.height;
                                        int bitrate = format.averageBitrate;
                                        // Average bitrate is preferred; for example, an average of
                                        // 0 and a peak of 2500000 gives 2500000.
                                        if (bitrate <= 0) {
                                            bitrate = format.peakBitrate;
                                        }
                                        QualityLevel.Builder builder = new QualityLevel.Builder();
                                        builder.width = width;
                                        builder.height = height;
                                        builder.bitrate = bitrate;
                                        builder.trackIndex = i;
                                        levels.add(new QualityLevel(builder));
                                    }
                                }
                                // Levels are sorted by QualityLevel's natural order and then
                                // reversed. Each is copied with levelIndex set to its new position
                                // 0..n-1, replacing the previous contents of qualityLevels.
                                Collections.sort(levels);
                                Collections.reverse(levels);
                                qualityLevels.clear();
                                for (int i = 0; i < levels.size(); i++) {
                                    QualityLevel.Builder builder = new QualityLevel.Builder((QualityLevel) levels.get(i));
                                    builder.levelIndex = i;
                                    qualityLevels.add(new QualityLevel(builder));
                                }
                                // The selected index refers to the type-0 track list, not to the
                                // sorted levels. A valid index sends its level as the initial
                                // choice; an index past the end logs and falls through; a negative
                                // index falls through silently.
                                selectedIndex[0] = helper.player.getSelectedTrack(0);
                                JSONArray levelsJson = QualityLevelSerializer.toJsonArray(qualityLevels);
                                helperDispatcher.sender.triggerThreeArgs("'qualityLevels'", GeneralUtils.INSTANCE.concatThree("'", playerId, "'"), levelsJson.toString(), "0");
                                int selected = selectedIndex[0];
                                if (selected >= 0) {
                                    if (selected < videoTracks.size()) {
                                        helperDispatcher.sendVisualQuality(playerId, true, helper.toQualityLevel((Format) videoTracks.get(selectedIndex[0])), "initial choice");
                                        break initialQuality;
                                    }
                                    Log.e("TrackSelector",
                                            "Expected ExoPlayer initial track was not available. Defaulting");
                                }
                            }
                            // Fallback initial choice, used when there are no type-0 tracks or no
                            // usable selection: a zero-size, zero-bitrate level labelled "0".
                            QualityLevel.Builder builder = new QualityLevel.Builder();
                            builder.width = 0;
                            builder.height = 0;
                            builder.bitrate = 0;
                            builder.label = "0";
                            helperDispatcher.sendVisualQuality(playerId, true, new QualityLevel(builder), "initial choice");
                        }
                        // With no video tracks, the audio list is published unfiltered with the
                        // first entry selected.
                        if (videoTracks.size() == 0) {
                            helper.selectedAudioIndex = 0;
                            helper.updateAudioTracks(audioTracks);
                        }

                        PlaybackSession session = helper.session;
                        Player2 sessionPlayer = session.player;
                        CaptionsNotifier notifier = session.config;
                        ArrayList items = session.items;
                        // Clears the player's track selections before the caption list is rebuilt
                        // and a text track is chosen below.
                        sessionPlayer.clearTracks();
                        StringResources resources = session.resources;
                        String offLabel = resources.getActionText();
                        String defaultLabel = resources.getCancelText();
                        String sourceName = session.sourceName;
                        boolean hasPreference;
                        // A stored label counts as a preference unless it equals the label of the
                        // "off" entry.
                        if (sourceName != null && !sourceName.equals(offLabel)) {
                            hasPreference = true;
                        } else {
                            hasPreference = false;
                        }
                        int defaultCount = 0;
                        for (int i = 0; i < textTracks.size(); i++) {
                            Format format = (Format) textTracks.get(i);
                            Caption caption = null;
                            if (format != null) {
                                String label = format.label;
                                String id = format.id;
                                if (format.sampleMimeType != null) {
                                    // The prefix "SIDELOADED" has 10 characters, so the JSON
                                    // starts right after it. A parse failure prints the trace and
                                    // leaves the caption null, which skips the track.
                                    if (id != null ? id.startsWith("SIDELOADED") : false) {
                                        // Sideloaded tracks carry their caption as JSON after the prefix
                                        String json = id.substring(10);
                                        try {
                                            Caption parsed = CaptionSerializer.parseCaption(new JSONObject(json));
                                            if (parsed.label == null) {
                                                Caption.Builder builder = new Caption.Builder(parsed);
                                                builder.label = defaultLabel;
                                                parsed = new Caption(builder);
                                            }
                                            caption = parsed;
                                        } catch (JSONException jsonException) {
                                            jsonException.printStackTrace();
                                        }
                                    } else {
                                        // The language is formatted with the default label as
                                        // fallback, and the label falls back to that language.
                                        // When the id contains a colon and its second
                                        // colon-separated part contains the label, that part
                                        // becomes the label; for example, id "3:English CC" with
                                        // label "English" gives "English CC".
                                        String language = TextUtils2.formatLanguage(format.language, defaultLabel);
                                        String displayLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                        if (label == null) {
                                            label = language;
                                        }
                                        if (id != null && id.contains(":")) {
                                            String suffix = id.split(":")[1];
                                            if (suffix.contains(label)) {
                                                label = suffix;
                                            }
                                        }
                                        int selectionFlags = format.selectionFlags;
                                        // With flag bit 4 set, the track is default only when its
                                        // formatted language equals the device language's English
                                        // display name; otherwise it is default when flag bit 1 is
                                        // set.
                                        boolean isDefault = (selectionFlags & 4) != 0 ? displayLanguage.equals(language) : (selectionFlags & 1) != 0;
                                        Caption.Builder builder = new Caption.Builder();
                                        builder.isDefault = isDefault;
                                        builder.kind = CaptionType.CAPTIONS;
                                        builder.file = id;
                                        builder.label = label;
                                        caption = new Caption(builder);
                                    }
                                }
                            }
                            // Captions already in the list (by equals) or marked excluded are
                            // skipped. A null excluded flag counts as included, and a null default
                            // flag counts as not default.
                            if (caption != null && !items.contains(caption)) {
                                Boolean excluded = caption.isExcluded;
                                if (excluded != null ? !excluded.booleanValue() : true) {
                                    Boolean defaultFlag = caption.isDefault;
                                    boolean isDefault;
                                    if (defaultFlag != null) {
                                        isDefault = defaultFlag;
                                    } else {
                                        isDefault = false;
                                    }
                                    boolean matchesPreference = session.sourceName.equals(caption.label);
                                    if (format != null) {
                                        String mimeType = format.sampleMimeType;
                                        if (mimeType != null && !mimeType.equals("application/cea-608")) {
                                            mimeType.equals("application/cea-708");
                                        }
                                    }
                                    if (isDefault) {
                                        defaultCount++;
                                    }
                                    // The first accepted caption also inserts an "off" entry at
                                    // position 0, so caption list positions run one ahead of the
                                    // order of acceptance. The cache maps each list position to
                                    // its text-track index.
                                    if (items.isEmpty()) {
                                        Caption.Builder builder = new Caption.Builder();
                                        builder.file = "off";
                                        builder.kind = CaptionType.CAPTIONS;
                                        builder.label = offLabel;
                                        builder.isDefault = Boolean.FALSE;
                                        items.add(new Caption(builder));
                                    }
                                    items.add(caption);
                                    int itemIndex = items.size() - 1;
                                    session.itemCache.putIndex(itemIndex, i);
                                    // A preference is matched by label; without a preference, the
                                    // default flag decides. Later matches overwrite earlier ones.
                                    // For example, off, English (track 0) and Spanish (track 1)
                                    // with preference "Spanish" give previousIndex 2 and
                                    // currentIndex 1.
                                    if (hasPreference && matchesPreference || !hasPreference && isDefault) {
                                        session.previousIndex = itemIndex;
                                        session.currentIndex = i;
                                    }
                                }
                            }
                        }
                        // The notifier is told to select only when some track was flagged default,
                        // and a warning is sent when more than one was.
                        if (defaultCount > 0) {
                            notifier.selectCaption(session.previousIndex);
                        }
                        if (defaultCount > 1) {
                            session.analytics.sendWarning(386603,
                                    "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.");
                        }
                        // The list is published only when it holds more than the "off" entry.
                        if (items.size() > 1) {
                            notifier.sendCaptionsList(items, session.previousIndex);
                        }
                        // The chosen text track index is applied, and the selection is committed
                        // only when a track was actually chosen, that is, when the index is not
                        // -1.
                        sessionPlayer.setTrackIndex(2, session.currentIndex);
                        if (session.currentIndex != -1) {
                            sessionPlayer.commitTracks();
                        }
                        helper.tracksReady = true;
                    }
                }

                dispatcher.sendState(this.providerId, PlaybackState.PLAYING);
            }

            // This can keep the flag true or set it, but never clears it; only onReady clears it.
            this.awaitingFirstFrame = playWhenReady || this.awaitingFirstFrame;
        } else if (state == 2 && this.awaitingFirstFrame && !this.isAutoStart()) {
            dispatcher.sendState(this.providerId, PlaybackState.BUFFERING);
        } else if (state == 4) {
            if (this.seekPending) {
                this.seekPending = false;
                double position = (double) this.getPositionMillis() / 1000.0D;
                String seekedId = this.providerId;
                dispatcher.sender.triggerTwoArgs("'seeked'", GeneralUtils.INSTANCE.concatThree("'", seekedId, "'"), String.valueOf(position));
            }

            dispatcher.sendState(this.providerId, PlaybackState.COMPLETE);
            cues.a();
            poller.handler.removeCallbacks(poller.pollTask);
        }

    }

    @Override
    public final synchronized long getPositionMillis() {
        if (this.playerDelegate == null) {
            return 0L;
        } else {
            double position = !this.isDvr && !this.isLive ? (double) this.playerDelegate.getPosition() : (double) this.liveEdgeOffset;
            if (this.isDvr && this.liveEdgeOffset > 0L) {
                position += (double) this.getDurationMillis();
            }

            return (long) position;
        }
    }

    @Override
    public final synchronized long getCurrentPositionMillis() {
        return this.playerDelegate != null ? this.playerDelegate.getPosition() : 0L;
    }

    @Override
    public final void setSource(String videoUrl, String loadInterfaceId, String captionsJson, float duration, boolean autoStart, float playbackRate) {
        UrlResolver parser = this.parser;
        super.setSource(videoUrl, loadInterfaceId, captionsJson, duration, autoStart, playbackRate);
        this.audioGroupId = null;
        PlayerConfig playbackConfig = this.jwPlayer.apiState.config;
        // The first item is the one at the configured start index, or index 0 when no config or
        // index is set.
        boolean isInitialItem = playlistIndex == (playbackConfig == null || playbackConfig.startItemIndex == null ? 0 : playbackConfig.startItemIndex);
        this.cueHandler.f = autoStart && isInitialItem;
        this.sourceUrl = parser.resolveUrl(videoUrl);
        this.playbackRate = playbackRate;
        this.startTimeMs = (duration != -1.0f ? (int) (duration * 1000.0f) : -1);
        this.playlistItem = null;
        try {
            PlaylistItem pi = this.captionParser.parse(new JSONObject(captionsJson));
            this.playlistItem = pi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.playlistItem != null) {
            ArrayList<Caption> cl = new ArrayList<Caption>();
            // Only captions of kind CAPTIONS are kept, each copied with its file URL resolved
            // through the same resolver as the video.
            for (Caption c : (List<Caption>) playlistItem.getCaptions()) {
                if (c.getKind() == CaptionType.CAPTIONS) {
                    Caption.Builder captionBuilder =
                            new Caption.Builder(c);
                    captionBuilder.file = parser.resolveUrl(c.file);
                    cl.add(new Caption(captionBuilder));
                }
            }
            this.captionList = cl;
        }
        // Written under the same lock that isAutoStart reads, so callers on other threads see the
        // update.
        synchronized (this) {
            this.autoStart = autoStart;
        }
    }

    public final long getSeekPosition(float seconds) {
        // Seconds are converted to milliseconds. For DVR, a negative offset counts back from the
        // absolute duration (for -30 s with a duration of -3600000, this gives 3570000), and
        // positive values pass through unclamped. Otherwise a negative offset counts back from the
        // end and a positive value is capped at the duration (for a duration of 600000, 700 s
        // becomes 600000 and -10 s becomes 590000).
        long ms = (long) (seconds * 1000);
        long d = this.getDurationMillis();
        if (this.isDvr) {
            if (ms < 0L)
                return ms + Math.abs(d);
            else
                return ms;
        } else {
            if (ms < 0L)
                return ms + d;
            else
                return Math.min(ms, d);
        }
    }

    @Override
    public final void onDestroy() {
        this.releaseAll();
    }

    /**
     * Sends LOADING, then registers this controller with the player config and loads the stored
     * source. The fields set by setSource or onError must be in place before this call; play tells
     * loadMedia whether to start playing.
     */
    public final void startPlayback(final boolean play) {
        String sourceUrl = this.sourceUrl;
        int streamType = this.streamType;
        long startPositionMillis = this.startTimeMs;
        String providerId = this.providerId;
        this.config.sendState(providerId, PlaybackState.LOADING);
        final JwPlayerConfig playerCore = this.playerCore;
        playerCore.attachController(PlaybackController.this);
        playerCore.loadMedia(sourceUrl, play, startPositionMillis, true, streamType, PlaybackController.this.playlistItem, PlaybackController.this.playbackRate, PlaybackController.this.captionList, PlaybackController.this.isAutoStart());
    }

    /**
     * Restores the live fields to their constructor values before releasing, so a later start
     * reads no stale DVR state. It then detaches this object and the metadata tracker from the old
     * delegate and drops the delegate reference.
     */
    public final void stopPlayback(boolean state) {
        this.isDvr = false;
        this.isLive = false;
        this.liveWindowMs = 0L;
        this.liveEdgeOffset = -25000L;
        JwPlayerConfig playerCore = this.playerCore;
        playerCore.releasePlayer(state);
        playerCore.controllers.remove(this);
        if (this.playerDelegate != null) {
            Player2 delegate = this.playerDelegate;
            delegate.getEvents().removePlayerListener(this);
            delegate.getEvents().removeStateListener(this);
            delegate.getEvents().removeAttachListener(this);
            this.playerDelegate.getEvents().removeStateListener(this.eventListener);
            this.playerDelegate.getEvents().removeCueListener(this);
            this.playerDelegate.getEvents().setMetadataListener(null);
            this.playerDelegate = null;
        }
        // Cleared so the next size change rebuilds the audio list for whatever player comes next.
        this.audioGroupId = null;
    }

    /**
     * Adds stopping the poller to a normal stop, so no progress task remains queued after release.
     */
    public final void releaseAll() {
        this.stopPlayback(true);
        PlaybackTimer poller = this.progressPoller;
        poller.handler.removeCallbacks(poller.pollTask);
    }

    /**
     * Returns 0 when no player is attached.
     */
    public final int getBufferedPosition() {
        return this.playerDelegate != null ? this.playerDelegate.getBufferPosition() : 0;
    }

    /**
     * The background flag is set and the volume saved or restored only when a player is attached;
     * otherwise the call changes nothing.
     */
    public final void setMuted(final boolean mute) {
        if (this.playerDelegate != null) {
            PlaybackController.this.isBackgrounded = mute;
            if (mute) {
                PlaybackController.this.savedVolume = this.playerDelegate.getVolume();
                this.playerDelegate.setVolume(0.0f);
            } else {
                this.playerDelegate.setVolume(PlaybackController.this.savedVolume);
            }
        }
    }

    /**
     * Ignored without a player. playbackRate is not updated here; onPlaybackParametersChanged
     * updates it.
     */
    public final void setPlaybackSpeed(final float playbackSpeed) {
        if (this.playerDelegate != null) {
            this.playerDelegate.setPlaybackRate(playbackSpeed);
        }
    }

    @Override
    public final void setSubtitlesTrack(final int index) {
        if (PlaybackController.this.playbackHelper != null) {
            PlaybackController.this.playbackHelper.selectTrack(2, index);
        }
    }

    /**
     * Stops the player and sets the start to 0, so the next startPlayback begins at the start
     * rather than using the -1 "no start" value.
     */
    public final void reset() {
        this.stopPlayback(true);
        this.startTimeMs = 0;
    }

    /**
     * True only when there are tracks of type 1 and none of types 0 or 2; false without a player.
     */
    public final boolean isAudioOnly() {
        if (this.playerDelegate != null) {
            List audio = this.playerDelegate.getTracks(1);
            List video = this.playerDelegate.getTracks(0);
            List caption = this.playerDelegate.getTracks(2);
            if (!audio.isEmpty() && video.isEmpty() && caption.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test as isAudioOnly but ignores type-2 tracks, so an audio stream with text tracks
     * still counts.
     */
    public final boolean isMediaTrackOnly() {
        if (this.playerDelegate != null) {
            List audio = this.playerDelegate.getTracks(1);
            List video = this.playerDelegate.getTracks(0);
            if(!audio.isEmpty() && video.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setApi(JWPlayer api) {
        this.jwPlayer = (JWPlayerImpl) api;
    }

    public final synchronized boolean isAutoStart() {
        return this.autoStart;
    }

    @Override
    public final void onPlayerAttached(ExoPlayerDelegate player) {
        this.playerDelegate = player;
        TimedMetadataHandler messageHandler = this.messageQueue;
        if (player != null) {
            ArrayList scheduledMessages = messageHandler.scheduledMessages;
            // Pending scheduled messages are cancelled before the handler is pointed at the new
            // player, so none of them fires after the switch.
            for (PlayerMessage message : (ArrayList<PlayerMessage>) scheduledMessages) {
                message.cancel();
            }

            scheduledMessages.clear();
            messageHandler.playerBridge = player;
        }

        final Player2 playerDelegate = PlaybackController.this.playerDelegate;
        // A new tracker is created on each attach. It is registered both as the metadata listener
        // and as a player listener, and stopPlayback removes it as a state listener.
        PlaybackController.this.eventListener = new MetadataTracker(playerDelegate, config, qualityEvents, sessionEvents, providerId, jwPlayer, cueHandler);
        playerDelegate.getEvents().addPlayerListener(PlaybackController.this);
        playerDelegate.getEvents().addStateListener(PlaybackController.this);
        playerDelegate.getEvents().addStateListener(messageHandler);
        playerDelegate.getEvents().addSeekListener(PlaybackController.this);
        playerDelegate.getEvents().setMetadataListener(PlaybackController.this.eventListener);
        playerDelegate.getEvents().addPlayerListener(PlaybackController.this.eventListener);
        playerDelegate.getEvents().addAttachListener(PlaybackController.this);
        String fallbackLabel = playerConfigSource.getActionText();
        // Carry the previously selected caption label over to the new session
        String selectedLabel;
        // The label comes from the old session's list at its selected position, and falls back to
        // the action text when there is no session, the position is out of range, or the label is
        // null. For example, previousIndex 2 in [off, English, Spanish] passes "Spanish", which
        // the next caption build then matches as the preference.
        if (captionTrackHolder != null) {
            ArrayList items = captionTrackHolder.items;
            int previousIndex = captionTrackHolder.previousIndex;
            if (previousIndex >= 0 && previousIndex < items.size()) {
                selectedLabel = ((Caption) items.get(previousIndex)).label;
                if (selectedLabel == null) {
                    selectedLabel = fallbackLabel;
                }
            } else {
                selectedLabel = fallbackLabel;
            }
        } else {
            selectedLabel = fallbackLabel;
        }

        // An old session with a real caption selected has its notifier reset to entry 0, the "off"
        // entry built in onPlayerStateChanged, before the new session replaces it.
        if (captionTrackHolder != null && captionTrackHolder.previousIndex > 0) {
            captionTrackHolder.config.selectCaption(0);
        }

        PlaybackController controller = PlaybackController.this;
        controller.captionTrackHolder = new PlaybackSession(playerConfigSource, controller.playerDelegate, controller.errorTracker, controller.trackSelector, selectedLabel);
        PlaybackHelper helper = new PlaybackHelper(controller.playerDelegate, controller.config, controller.providerId, controller.captionTrackHolder, playerConfigSource, controller.mainHandler);
        controller.playbackHelper = helper;
        LevelsEventBridge levelsBridge = PlaybackController.this.analyticsSender;
        if (levelsBridge != null) {
            // Analytics are pointed at the new helper; a null bridge is skipped.
            levelsBridge.player = helper;
        }

        // The mute state is reapplied from retryConfig.muted, so a player that replaced a muted
        // one starts muted too.
        PlaybackController.this.setMuted(this.retryConfig.muted);
        controller.config.sender.trigger("'startTimers'", "'" + controller.providerId + "'");
    }

}
