/*
 * Listens to a Cast remote media client and turns its progress and status updates into time events
 * for native listeners and script calls on the web player's casting plugin. The constructor
 * registers the instance on the client. onStatusUpdated reacts to remote state changes: it stops
 * progress updates, restarts them every 100 ms only while playing, and at the end of an item
 * either asks the page for the next playlist item or signals playlist completion. The seeking
 * flag, set by CastPlayer.seek, suppresses all state reporting.
 */
package com.jwplayer.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.TimeEvent;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.event.types.SeekEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastMediaCallback extends RemoteMediaClient.Callback implements RemoteMediaClient.ProgressListener {
    /**
     * Last remote player state handled; a change, or a repeat of the state reported as IDLE,
     * triggers handling in onStatusUpdated.
     */
    public int lastPlayerState = 0;
    public final JWPlayer player;
    public final RemoteMediaClient client;
    public final SeekEventDispatcher eventDispatcher;
    public final SeekEventDispatcher timeDispatcher;
    public final StateSender stateSender;

    /**
     * While true, status changes still update lastPlayerState and remove the progress listener,
     * but no state or completion is sent.
     */
    public boolean seeking;

    public CastMediaCallback(RemoteMediaClient client,
                             StateSender stateSender,  SeekEventDispatcher eventDispatcher,
                             SeekEventDispatcher timeDispatcher, JWPlayer jwPlayer) {
        this.client = client;
        this.stateSender = stateSender;
        this.player = jwPlayer;
        this.eventDispatcher = eventDispatcher;
        this.timeDispatcher = timeDispatcher;
        // Registration happens here, so CastPlayer.loadMedia unregisters the previous instance
        // before building a new one.
        client.registerCallback(this);
    }

    @Override
    public final void onProgressUpdated(long playbackPosition, long streamDuration) {
        long startOffset = this.client.getApproximateLiveSeekableRangeStart();
        long endOffset = this.client.getApproximateLiveSeekableRangeEnd();
        // Positions arrive in milliseconds and are sent in seconds: 90500 becomes 90.5.
        double currentTime = ((double) playbackPosition) / 1000.0d;
        double duration = ((double) streamDuration) / 1000.0d;
        SeekEventDispatcher seekEventDispatcher = this.eventDispatcher;
        TimeEvent timeEvent = new TimeEvent(this.player, currentTime, duration);
        seekEventDispatcher.dispatch(SeekEventType.TIME, timeEvent);
        JSONObject range = new JSONObject();
        try {
            range.put("start", ((double) startOffset) / 1000.0d);
            // An end of 0 is replaced by the duration in seconds, so the page always gets a usable
            // range end.
            range.put("end", endOffset == 0 ? duration : ((double) endOffset) / 1000.0d);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String triggerTime = "triggerTime(" + currentTime + "," + duration + "," + range.toString() + ");";
        this.stateSender.player.evaluate("playerInstance.plugins.casting." + String.valueOf(triggerTime), true);
        // The same time is dispatched again, to the time dispatcher, after the script call.
        SeekEventDispatcher seekEventDispatcher2 = this.timeDispatcher;
        TimeEvent timeEvent2 = new TimeEvent(this.player, currentTime, duration);
        seekEventDispatcher2.dispatch(SeekEventType.TIME, timeEvent2);
    }

    @Override
    public final void onStatusUpdated() {
        StateSender sender = this.stateSender;
        JavaScriptBridge bridge = sender.player;
        this.client.getMediaStatus();
        int status = this.client.getPlayerState();
        // The state reported as IDLE is handled even when unchanged, so each idle status is
        // checked for completion.
        if (lastPlayerState != status || status == 1) {
            lastPlayerState = status;
            // The listener is removed on each handled change and re-added only for the playing
            // state, so time updates stop while paused, buffering, idle or seeking.
            this.client.removeProgressListener(this);
            if (!this.seeking) {
                JWPlayer jwPlayer = this.player;
                if (status == 1) {
                    // Idle reason 1 leads to completion handling; any other idle reason just
                    // reports IDLE.
                    if (this.client.getIdleReason() == 1) {
                        bridge.evaluate("playerInstance.plugins.casting." + String.valueOf("triggerComplete();"), true);
                        int nextIndex = jwPlayer.getPlaylistIndex() + 1;
                        // Example: at index 2 of a 4-item playlist the page gets playlistItem(3);
                        // at index 3, next equals the size, so a final progress update at the
                        // stream duration is sent before playlist completion.
                        if (nextIndex == jwPlayer.getPlaylist().size()) {
                            long streamEnd = this.client.getMediaStatus().getMediaInfo().getStreamDuration();
                            onProgressUpdated(streamEnd, streamEnd);
                            bridge.evaluate("playerInstance.plugins.casting." + String.valueOf("triggerPlaylistComplete();"), true);
                            return;
                        }
                        bridge.evaluate("playerInstance.plugins.casting." + String.valueOf("playlistItem(" + nextIndex + ");"), true);
                        return;
                    }
                    sender.sendState(PlayerState.IDLE);
                } else if (status == 2) {
                    sender.sendState(PlayerState.PLAYING);
                    // Progress updates every 100 ms while playing; onProgressUpdated handles them.
                    this.client.addProgressListener(this, 100L);
                    jwPlayer.onCastPlaying();
                } else if (status == 3) {
                    sender.sendState(PlayerState.PAUSED);
                } else if (status == 4) {
                    sender.sendState(PlayerState.BUFFERING);
                }
            }
        }
    }
}
