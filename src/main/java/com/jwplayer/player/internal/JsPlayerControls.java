/*
 * Drives the JavaScript player by building command strings for playerInstance and passing them to
 * bridge.evaluate. The ad-break and playlist callbacks keep an inAdBreak flag that seek checks,
 * and because rewind and fastForward go through seek they are ignored during a break as well.
 * setPlaybackRate also forwards the rate to a connected cast receiver. loadItem notifies the
 * related-feed plugin, replaces the player config with a one-item playlist, then loads and plays
 * the item.
 */
package com.jwplayer.player.internal;

import callbacks.PlaybackRateResultCallback;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.jwplayer.cast.CastConnectionChecker;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.related.RelatedFeedController;
import com.longtailvideo.jwplayer.related.RelatedPayloadBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsPlayerControls implements PlayerControls {
    public final JavaScriptBridge bridge;
    public final PlayerEventListener playerState;
    public final CastConnectionChecker castManager;
    public final RelatedFeedController playlistData;
    /**
     * Changes only when this object is given the break-start, break-end and playlist-item events.
     */
    public boolean inAdBreak = false;

    public JsPlayerControls(JavaScriptBridge bridge,
                            PlayerEventListener playerState,
                            CastConnectionChecker castController,
                            RelatedFeedController related) {
        this.bridge = bridge;
        this.playerState = playerState;
        this.castManager = castController;
        this.playlistData = related;
    }

    @Override // OnPlaylistItemListener
    public void onPlaylistItem(PlaylistItemEvent event) {
        inAdBreak = false;
    }

    @Override // OnAdBreakStartListener
    public void onAdBreakStart(AdBreakStartEvent event) {
        inAdBreak = true;
    }

    @Override
    public void play() {
        ScriptArgument[] visibilityArgs = {};
        bridge.evaluate("playerInstance.play(true);", true, visibilityArgs);
    }

    @Override
    public void playWithReason(PlayReason reason) {
        // The reason enum's toString is lowercased with Locale.US so the result does not change
        // with the device language, for example the Turkish dotless i.
        String cmd = "playerInstance.play({'reason':'" + reason.toString().toLowerCase(Locale.US) + "'});";
        ScriptArgument[] visibilityArgs = {};
        bridge.evaluate(cmd, true, visibilityArgs);
    }

    @Override
    public void pause() {
        ScriptArgument[] visibilityArgs = {};
        bridge.evaluate("playerInstance.pause(true);", true, visibilityArgs);
    }

    @Override
    public void pauseWithReason(PauseReason reason) {
        String cmd = "playerInstance.pause({'reason':'" + reason.toString().toLowerCase(Locale.US) + "'});";
        ScriptArgument[] visibilityArgs = {};
        bridge.evaluate(cmd, true, visibilityArgs);
    }

    @Override
    public void setPlaybackRate(float rate) {
        // The float is concatenated as Java prints it, so 1.5f gives
        // "playerInstance.setPlaybackRate(1.5);".
        final String javascriptCommand = "playerInstance.setPlaybackRate(" + rate + ");";
        final ScriptArgument[] emptyArgs = {};
        bridge.evaluate(javascriptCommand, true, emptyArgs);
        CastConnectionChecker castConnection = castManager;
        if (castConnection != null && castConnection.isSessionConnected()) {
            // Mirror the new rate on the connected cast receiver
            CastPlayer castPlayer = castConnection.castPlayer;
            CastSession session = castPlayer.castContext.getSessionManager().getCurrentCastSession();
            RemoteMediaClient client;
            // Either the session or its media client may be absent, in which case only the local
            // rate changes.
            if (session != null) {
                client = session.getRemoteMediaClient();
            } else {
                client = null;
            }
            if (client != null) {
                double playbackRate = rate;
                // Throws IllegalStateException unless called on the main thread, so this method
                // must run there while casting.
                Preconditions.checkMainThread("Must be called from the main thread.");
                PendingResult result = client.setPlaybackRate(playbackRate);
                // The callback is given the cast player and the original float rate to handle the
                // receiver's answer.
                result.setResultCallback(new PlaybackRateResultCallback(castPlayer, rate));
            }
        }
    }

    @Override
    public void loadItem(PlaylistItem item, int playlistIndex, int autostartDelay) {
        RelatedPayloadBuilder related = playlistData.payloadBuilder;
        final JSONObject jsonInput = playlistData.feedData;
        final String relatedFeedUrl = playlistData.feedUrl;
        PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
        final JSONObject control = new JSONObject();

        // A JSONException stops filling control at the failing key; it is printed and the partial
        // object is still sent to the plugin.
        try {
            control.put("item", serializer.toJson(item));
            control.put("feedData", jsonInput);
            control.put("auto", true);
            control.put("autoplaytimer", autostartDelay);
            // playlistIndex is sent as "position" and autostartDelay as "autoplaytimer".
            control.put("position", playlistIndex);
            control.put("method", "manual");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        related.pluginBridge.triggerRelated("play", RelatedPayloadBuilder.buildPayload(relatedFeedUrl, control));
        List<PlaylistItem> list = new ArrayList<>();
        list.add(item);
        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        builder.playlist = list;
        builder.related = playlistData.relatedConfig;
        PlayerConfig updateConfig = builder.build();
        // The shared player state now holds a config whose playlist is just this item plus the
        // related-feed settings, replacing any earlier playlist.
        playerState.config = updateConfig;
        String command = "playerInstance.load(" + PlaylistItemSerializerFactory.create().toJson(item).toString() + ");";
        ScriptArgument[] empty = {};
        bridge.evaluate(command, true, empty);
        // Play is sent after load so that it applies to the newly loaded item.
        bridge.evaluate("playerInstance.play(true);", true);
    }

    @Override
    public void rewind() {
        double duration = playerState.lastDuration;
        double position = playerState.position;
        // Steps back 15 seconds. With a non-negative duration the target is floored at 0: position
        // 10 gives -5, sent as 0, and position 40 gives 25. With a negative duration a
        // non-positive target is kept and a positive one is replaced by duration: with duration
        // -60, position -20 gives -35, but position 20 gives 5, sent as -60.
        double seekPosition = position - 15;
        seek((duration < 0) ?
                (seekPosition <= 0 ? seekPosition : duration)
                : (seekPosition >= 0 ? seekPosition : 0));
    }

    @Override
    public void fastForward() {
        double duration = playerState.lastDuration;
        double position = playerState.position;
        // Steps forward 15 seconds and leaves the upper bound to seek: duration 120 and position
        // 110 give 125, which seek lowers to 120. With a negative duration a positive target
        // becomes 0, so position -10 gives 0.
        double seekPosition = position + 15;
        seek(duration < 0 ?
                (seekPosition <= 0 ? seekPosition : 0)
                : (seekPosition >= 0 ? seekPosition : 0));
    }

    @Override
    public void seek(double position) {
        // Dropped without any message while inAdBreak is set.
        if (inAdBreak) return;
        double duration = playerState.lastDuration;
        // Clamps to duration. For a non-negative duration, positions above it are lowered, so 200
        // with duration 120 becomes 120.0. For a negative duration, positions below it are raised,
        // so -100 with duration -60 becomes -60.0.
        double seekPosition = (duration < 0) ?
                (Math.max(position, duration))
                : (Math.min(position, duration));
        String javascriptCommand = "playerInstance.seek(" + seekPosition + ");";
        ScriptArgument[] emptyArgs = {};
        bridge.evaluate(javascriptCommand, true, emptyArgs);
    }

    @Override // OnAdBreakEndListener
    public void onAdBreakEnd(AdBreakEndEvent event) {
        inAdBreak = false;
    }
}
