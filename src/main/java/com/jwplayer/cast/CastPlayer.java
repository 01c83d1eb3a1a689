/*
 * Bridges the web player's casting plugin to a Cast remote media client. Methods exposed to
 * JavaScript post tasks to the handler, and getters block on a HandlerFuture until a provider run
 * on that handler returns a value. loadMedia, given a client, replaces the media callback, matches
 * remote text tracks to the player's captions in a list that starts with an Off entry, reports
 * that list with the selected index and tells the page loading is complete; the next PLAY event
 * then posts one more remote action. IMA ad breaks pause and resume remote playback.
 */
package com.jwplayer.cast;

import app.playback.tasks.FlaggedTask;
import cast.LoadMediaTask;
import cast.RemoteActionTask;
import cast.RemoteValueProvider;
import cast.SeekTask;
import cast.VolumeTask;
import app.rollout.TaskRunnable;

import android.os.Handler;
import android.util.SparseLongArray;
import android.webkit.JavascriptInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.api.json.CaptionJson;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.longtailvideo.jwplayer.player.PlayerConfig2;
import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekRangeEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.utils.HandlerFuture;
import com.longtailvideo.jwplayer.utils.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastPlayer implements JWPlayer.PlayerInitializationListener, AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPlayListener {
    public final CaptionTrackConverter converter;
    public final SeekRangeEventDispatcher playbackRegistry;
    public final CastContext castContext;
    public final StateSender stateSender;
    public final Handler handler;
    public final PlaylistItemSerializer mediaStore;
    public final SeekEventDispatcher timeDispatcher;
    public final SeekEventDispatcher eventDispatcher;
    public final CaptionsNotifier mediaLoader;
    public final PlayerConfig2 config;
    public CastMediaCallback mediaCallback;
    /**
     * Rebuilt on every loadMedia; holds the selected caption index and the map from caption
     * position to remote track id.
     */
    public CastTrackState trackState;
    /**
     * Last posted seek, kept so a newer seek can cancel it before it runs.
     */
    public SeekTask seekTask;
    /**
     * Set in onPlayerInitialized; loadMedia dereferences it, so initialization must come first.
     */
    public JWPlayer jwPlayer;

    /**
     * Set at the end of loadMedia and cleared by the next PLAY event, which then posts action 2
     * exactly once.
     */
    public boolean loadCalled;

    /**
     * Returns start and end as Long in a raw HashMap; an end of 0 is replaced with the stream duration.
     */
    public static HashMap getStreamProgress(RemoteMediaClient remoteMediaClient) {
        long start = remoteMediaClient.getApproximateLiveSeekableRangeStart();
        long end = remoteMediaClient.getApproximateLiveSeekableRangeEnd();
        // Example: start 0, end 0 and duration 600000 give start 0 and end 600000.
        if (end == 0) {
            end = remoteMediaClient.getStreamDuration();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("start", Long.valueOf(start));
        hashMap.put("end", Long.valueOf(end));
        return hashMap;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // Only IMA ad breaks pause the remote media; breaks from other ad clients are ignored.
        if (adBreakStartEvent.getClient() == AdClient.IMA) {
            pause();
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        if (adBreakEndEvent.getClient() == AdClient.IMA) {
            play();
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Only the first PLAY after a load posts the remote action; clearing the flag makes later
        // PLAY events do nothing here.
        if (loadCalled) {
            handler.post(new RemoteActionTask(this, 2));
            loadCalled = false;
        }
    }

    public final void loadMedia(RemoteMediaClient remoteMediaClient) {
        CastMediaCallback castMediaCallback = mediaCallback;
        // The old callback is detached from its own client, which may differ from the new one, so
        // it no longer reports progress or status.
        if (castMediaCallback != null) {
            RemoteMediaClient previousClient = castMediaCallback.client;
            previousClient.unregisterCallback(castMediaCallback);
            previousClient.removeProgressListener(castMediaCallback);
        }
        // The new callback registers itself on the new client in its constructor.
        mediaCallback = new CastMediaCallback(remoteMediaClient, stateSender, eventDispatcher, timeDispatcher, jwPlayer);
        trackState = new CastTrackState(this, converter, mediaLoader);
        List mediaTracks = new ArrayList<>();
        // Remote tracks come from the client's media info when present; if there are none they are
        // built from the player's captions below.
        if (remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getMediaTracks() != null) {
            mediaTracks = remoteMediaClient.getMediaInfo().getMediaTracks();
        }
        // Missing media status or active ids leave an empty array, so no remote track is
        // preselected.
        long[] activeTrackIds = new long[0];
        if (remoteMediaClient.getMediaStatus() != null && remoteMediaClient.getMediaStatus().getActiveTrackIds() != null) {
            activeTrackIds = remoteMediaClient.getMediaStatus().getActiveTrackIds();
        }
        CastTrackState castTrackState = trackState;
        JWPlayer player = jwPlayer;
        CaptionTrackConverter castCaptionTrackConverter = castTrackState.converter;
        List captions = new ArrayList<>();
        if (player.getCaptionsList() != null) {
            captions = player.getCaptionsList();
        }
        // With no remote tracks, only player captions of kind CAPTIONS whose file is a VTT URL are
        // converted; others are dropped.
        if (mediaTracks.isEmpty()) {
            List<MediaTrack> convertedTracks = new ArrayList<>();
            mediaTracks = convertedTracks;
            for (int i = 0; i < captions.size(); i++) {
                Caption caption = (Caption) captions.get(i);
                MediaTrack toMediaTrack = caption.getKind() == CaptionType.CAPTIONS ? castCaptionTrackConverter.toMediaTrack(caption) : null;
                if (toMediaTrack != null) {
                    convertedTracks.add(toMediaTrack);
                }
            }
        }
        // trackIds maps a position in castCaptions to a remote track id; position 0, the Off
        // entry, is never mapped.
        castTrackState.trackIds = new SparseLongArray(captions.size());
        final ArrayList<Caption> castCaptions = new ArrayList<>();
        // Off is always first, so real caption positions start at 1 and selectedIndex 0 means Off.
        Caption.Builder offBuilder = new Caption.Builder();
        offBuilder.file = "off";
        offBuilder.kind = CaptionType.CAPTIONS;
        offBuilder.label = "Off";
        offBuilder.isDefault = Boolean.FALSE;
        castCaptions.add(new Caption(offBuilder));
        int trackIndex = 0;
        int selectedIndex = 0;
        // Each remote track that findCaption matches is appended; if its id is active, its
        // position becomes selectedIndex, the last active one winning. Example: tracks A (id 7)
        // and B (id 9), active ids {9}, both matched: castCaptions is Off, A, B; trackIds maps 1
        // to 7 and 2 to 9; selectedIndex is 2.
        while (true) {
            if (trackIndex >= mediaTracks.size()) {
                break;
            }
            MediaTrack mediaTrack = (MediaTrack) mediaTracks.get(trackIndex);
            long trackId = mediaTrack.getId();
            Caption caption = findCaption(mediaTrack, captions);
            if (caption != null) {
                if (activeTrackIds != null) {
                    int idIndex = 0;
                    while (true) {
                        if (idIndex >= activeTrackIds.length) {
                            break;
                        } else if (activeTrackIds[idIndex] == trackId) {
                            selectedIndex = castCaptions.size();
                            break;
                        } else {
                            idIndex++;
                        }
                    }
                }
                castTrackState.trackIds.append(castCaptions.size(), trackId);
                castCaptions.add(caption);
            }
            trackIndex++;
        }
        int captionsIndex = player.getCurrentCaptions();
        Caption currentCaption;
        // A player caption index of 0 or out of range keeps the selection taken from the remote
        // side.
        if (captionsIndex <= 0 || captionsIndex >= captions.size()) {
            currentCaption = null;
        } else {
            currentCaption = (Caption) captions.get(captionsIndex);
        }
        if (currentCaption != null) {
            // A current caption not found in castCaptions gives indexOf -1, clamped to 0, which
            // selects Off.
            selectedIndex = Math.max(0, castCaptions.indexOf(currentCaption));
        }
        castTrackState.mediaLoader.sendCaptionsList(castCaptions, selectedIndex);
        CastPlayer castPlayer = castTrackState.castPlayer;
        castPlayer.trackState.selectedIndex = selectedIndex;
        castPlayer.handler.post(new RemoteActionTask(castPlayer, 1));
        stateSender.player.evaluate("playerInstance.plugins.casting." + String.valueOf("loadComplete();"), true);
        // Without autostart the page is told the state is paused right after loading.
        if (!config.autostart) {
            stateSender.sendState(PlayerState.PAUSED);
        }
        loadCalled = true;
    }

    // Matches a remote text track to a player caption, or builds one for it.
    private Caption findCaption(MediaTrack mediaTrack, List list) {
        String format;
        // A content type, when set, decides alone and only text/vtt passes; without one, the
        // content id must be a VTT URL.
        String contentType = mediaTrack.getContentType();
        boolean forced = false;
        if (contentType != null) {
            format = "text/vtt".equals(contentType) ? "vtt" : null;
        } else if (CaptionTrackConverter.isVttUrl(mediaTrack.getContentId())) {
            format = "vtt";
        } else {
            format = null;
        }
        if (format == null) {
            return null;
        }
        JSONObject customData = mediaTrack.getCustomData();
        // Captions sent through CaptionTrackConverter carry their full JSON and are rebuilt from
        // it; a parse error falls through to label matching.
        if (customData != null) {
            JSONObject optJSONObject = customData.optJSONObject("captionJson");
            if (optJSONObject != null) {
                try {
                    return CaptionJson.parseCaption(optJSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String label = mediaTrack.getName();
        String language = mediaTrack.getLanguage();
        if (label == null) {
            label = TextUtils2.orDefault(language, "Unknown CC");
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Caption existing = (Caption) it.next();
            // An existing caption matches by equal label or by a file of subs: plus the label, so
            // label English matches file subs:English.
            if (label.equals(existing.label) || (existing.file != null && existing.file.equals("subs:".concat(label)))) {
                return existing;
            }
        }
        // Unmatched tracks become new captions with a subs: file; a forced_subtitle role marks the
        // new caption as default.
        List roles = mediaTrack.getRoles();
        if (roles != null) {
            forced = roles.contains("forced_subtitle");
        }
        Caption.Builder builder = new Caption.Builder();
        builder.file = "subs:".concat(String.valueOf(label));
        builder.label = label;
        builder.isDefault = forced;
        builder.kind = CaptionType.CAPTIONS;
        return new Caption(builder);
    }

    /**
     * Registers for IMA ad breaks and PLAY events and posts a setup task; jwPlayer stays null
     * until onPlayerInitialized runs.
     */
    public CastPlayer(CastContext castContext, StateSender stateSender, Handler handler,
                      PlaylistItemSerializer mediaStore, CaptionTrackConverter converter,
                      SeekEventDispatcher eventDispatcher, SeekEventDispatcher timeDispatcher,
                      AdEventDispatcher adEventDispatcher, SeekRangeEventDispatcher seekRangeEventDispatcher,
                      PlaybackEventDispatcher playbackEventDispatcher,
                      CaptionsNotifier captionsNotifier, CastSetupHandler castSetupHandler,
                      PlayerConfig2 config) {
        this.castContext = castContext;
        this.stateSender = stateSender;
        this.handler = handler;
        this.mediaStore = mediaStore;
        this.converter = converter;
        this.eventDispatcher = eventDispatcher;
        this.timeDispatcher = timeDispatcher;
        this.playbackRegistry = seekRangeEventDispatcher;
        adEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        adEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
        playbackEventDispatcher.addListener(PlaybackEventType.PLAY, this);
        mediaLoader = captionsNotifier;
        this.config = config;
        handler.post(new TaskRunnable(24, this, castSetupHandler));
    }

    // Negative values describe the seekable window of a live stream.
    public final long computePosition() {
        // Requires the session manager to be non-null.
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        RemoteMediaClient client;
        if (session != null) {
            client = session.getRemoteMediaClient();
        } else {
            client = null;
        }
        long position = 0L;
        if (client != null) {
            long duration = client.getStreamDuration();
            // A range start of 0 with a non-negative duration returns the duration. Otherwise a
            // window longer than 120 is returned negated, so start 1000 and end 5000 give -4000,
            // and a shorter window gives -1; no remote client gives 0.
            if (client.getApproximateLiveSeekableRangeStart() == 0L && duration >= 0L) {
                return duration;
            }
            HashMap range = getStreamProgress(client);
            long windowLength = (Long) range.get("end") - (Long) range.get("start");
            if (Math.abs(windowLength) > 120L) {
                return -windowLength;
            }
            position = -1L;
        }
        return position;
    }

    @JavascriptInterface
    public final long getCurrentTime() {
        // Absolute value of getPosition, so a negative position comes back positive.
        return Math.abs(getPosition());
    }

    @JavascriptInterface
    public final long getDuration() {
        Handler castHandler = handler;
        // Blocks the JavaScript caller until the handler runs provider 3 and returns its value;
        // the other getters below work the same way with other provider indexes.
        return (Long) new HandlerFuture<>(castHandler,
                new RemoteValueProvider(this, 3)).get();
    }

    @JavascriptInterface
    public final long getItems() {
        Handler castHandler = handler;
        // The provider yields an Integer, which is widened to long for the return.
        return ((Integer) new HandlerFuture<>(castHandler,
                new RemoteValueProvider(this, 2)).get()).intValue();
    }

    @JavascriptInterface
    public final long getPosition() {
        Handler castHandler = handler;
        return (Long) new HandlerFuture<>(castHandler,
                new RemoteValueProvider(this, 1)).get();
    }

    @JavascriptInterface
    public final double getVolume() {
        Handler castHandler = handler;
        return (Double) new HandlerFuture<>(castHandler,
                new RemoteValueProvider(this, 4)).get();
    }

    @JavascriptInterface
    public final boolean isMuted() {
        Handler castHandler = handler;
        return (Boolean) new HandlerFuture<>(castHandler,
                new RemoteValueProvider(this, 0)).get();
    }

    @JavascriptInterface
    public final void mute(boolean muted) {
        handler.post(new FlaggedTask(3, this, muted));
    }

    @JavascriptInterface
    public final void next() {
        handler.post(new RemoteActionTask(this, 0));
    }

    @JavascriptInterface
    public final void pause() {
        handler.post(new RemoteActionTask(this, 5));
    }

    @JavascriptInterface
    public final void play() {
        handler.post(new RemoteActionTask(this, 4));
    }

    @JavascriptInterface
    public final void seek(double position) {
        SeekTask pendingSeek = seekTask;
        Handler castHandler = handler;
        // Only the last of several quick seeks is sent.
        castHandler.removeCallbacks(pendingSeek);
        // The seek is sent after 100 ms unless another seek replaces it first.
        castHandler.postDelayed(seekTask = new SeekTask(this, position), 100L);
        // Needs loadMedia to have run, or mediaCallback is null; marks the callback as seeking so
        // status changes report no state meanwhile.
        mediaCallback.seeking = true;
    }

    @JavascriptInterface
    public final void setCastMediaItem(String mediaItem, int itemIndex, long startTime, boolean autostart) {
        handler.post(new LoadMediaTask(this, mediaItem, autostart, itemIndex, startTime));
    }

    @JavascriptInterface
    public final void stop() {
        handler.post(new RemoteActionTask(this, 3));
    }

    @Override
    public final void onPlayerInitialized(JWPlayer player) {
        this.jwPlayer = player;
    }

    @JavascriptInterface
    public final void volume(double level) {
        handler.post(new VolumeTask(this, level));
    }
}
